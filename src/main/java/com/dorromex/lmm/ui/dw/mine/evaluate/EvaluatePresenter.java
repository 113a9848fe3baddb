/*
 * Fetches one page of the user's evaluations from the user_comment endpoint and passes the parsed
 * result back to the view. Parameters are put into the map, passed through
 * EncryptionUtil.encryption and posted with OkGo. The JSON body is parsed into
 * BaseResponse<EvaluateBean>.
 */
package com.dorromex.lmm.ui.dw.mine.evaluate;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 *description:商品评价
 */
public class EvaluatePresenter implements EvaluateContract.Presenter {
    private EvaluateContract.View view;

    public EvaluatePresenter(EvaluateContract.View view) {
        this.view = view;
    }

    @Override
    public void user_comment(int page,int pagesize) {
        // Clearing drops entries from any earlier call before this page's values are set; page and
        // pagesize are sent as strings.
        map.clear();
        map.put("page",""+page);
        map.put("pagesize",""+pagesize);
        ((PostRequest) OkGo.post(LmmUrl.user_comment).params(EncryptionUtil.encryption(map))).execute(new JsonCallback<BaseResponse<EvaluateBean>>(new TypeToken<BaseResponse<EvaluateBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<EvaluateBean>> response) {
                // Only return code 100 counts as success; any other code shows the server's
                // message as a toast and calls onNetError so the view can end its loading state.
                if (response.body().getReturnCode() == 100) {
                    view.user_comment(response.body().getResult());
                } else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                    view.onNetError();
                }
            }
        });
    }

}
