/*
 * Sends the report screen's network requests with OkGo and reports back through the view it was
 * built with. Both methods rebuild map from scratch and pass it through EncryptionUtil as the
 * request parameters. Only a return code of 100 counts as success; any other code shows the
 * server's message as a toast, and no view callback fires.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View view;

    public ReportPresenter(ReportContract.View view) {
        this.view = view;
    }

    @Override
    public void upload(String type, String path) {
        map.clear();
        map.put("type", type);
        // The file is added as its own parameter after the encrypted map, so only type passes
        // through encryption.
        OkGo.<BaseResponse<ImageBean>>post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(path))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(new TypeToken<BaseResponse<ImageBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            ReportPresenter.this.view.onUploadSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void submitReport(String content, int img, String shopId) {
        map.clear();
        map.put("content", content);
        // Zero means no image, so img is sent only for a real file id, while shop_id is always
        // sent as text.
        if (img != 0)
            map.put("img", img + "");
        map.put("shop_id", shopId + "");
        OkGo.<BaseNoResultResponse>post(LmmUrl.submitReport)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            ReportPresenter.this.view.onSubmitReportSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

}
