/*
 * Sends the refund screen's three requests with OkGo: loading the order's service info, uploading
 * a photo and submitting the refund. Each builds its parameters in the inherited map and passes
 * them through EncryptionUtil.encryption. On a return code of 100 the result goes to the view; any
 * other code shows the server's message as a toast. Each method clears the map first, so no key
 * from an earlier request is sent again.
 */
package com.dorromex.lmm.ui.dw.order.refund;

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

public class RefundPresenter implements RefundContract.Presenter {


    private RefundContract.View view;

    public RefundPresenter(RefundContract.View view) {
        this.view = view;
    }

    @Override
    public void getServiceInfo(String orderCode) {
        map.clear();
        map.put("order_sn", orderCode);
        OkGo.<BaseResponse<ServiceInfoBean>>post(LmmUrl.getServiceInfo).
                params(EncryptionUtil.encryption(map)).
                execute(new JsonCallback<BaseResponse<ServiceInfoBean>>(
                        new TypeToken<BaseResponse<ServiceInfoBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ServiceInfoBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setServiceInfo(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void submitRefund(String orderCode, String reason, String description, String goodsStr,int fileId) {
        map.clear();
        map.put("order_sn", orderCode);
        map.put("reason", reason);
        map.put("desc", description);
        map.put("type", "1");
        map.put("goods_sku_ids", goodsStr);
        if(fileId!=0) {
            map.put("file", fileId + "");
        }
        OkGo.<BaseNoResultResponse>post(LmmUrl.submitService).
                params(EncryptionUtil.encryption(map)).
                execute(new JsonCallback<BaseNoResultResponse>(
                        BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.submitRefundSuccess();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void upload(String type, String url) {
        map.clear();
        map.put("type", type);
        // The file goes as a part named "file" next to the encrypted fields; type is whatever
        // string the caller passes, "comment" from RefundActivity.
        OkGo.<BaseResponse<ImageBean>>post(LmmUrl.upload)
                .params(EncryptionUtil.encryption(map))
                .params("file", new File(url))
                .execute(new JsonCallback<BaseResponse<ImageBean>>(
                        new TypeToken<BaseResponse<ImageBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ImageBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // The returned ImageBean carries the file id that RefundActivity
                            // passes on to submitRefund.
                            view.onUploadSuccess(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
