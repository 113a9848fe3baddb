/*
 * Fetches the about content with one encrypted POST and passes the parsed reply to the view it was
 * built with. The body is read as a BaseResponse wrapping an AgreementBean. Return code 100 hands
 * the result to setAbout, 106 calls onEmpty, and any other code only shows the returned message. A
 * transport or parse failure calls onNetError.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.mine.login.register.AgreementBean;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AboutPresenter implements AboutContract.Presenter {
    /**
     * Set once in the constructor and used by every callback; nothing here clears or replaces it.
     */
    private AboutContract.View view;

    public AboutPresenter(AboutContract.View view) {
        this.view = view;
    }

    /**
     * about_us answers the "about us" text together with the user agreement.
     */
    @Override
    public void getAbout() {
        // Emptied first so keys left from an earlier request are not sent; no keys are added, so
        // only the encrypted form of an empty map is posted.
        map.clear();
        OkGo.<BaseResponse<AgreementBean>>post(LmmUrl.getAgreement)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<AgreementBean>>(new TypeToken<BaseResponse<AgreementBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AgreementBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setAbout(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            // Other codes end with this toast; unlike the failure path, the view
                            // gets no call here.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<AgreementBean>> response) {
                        // The base handling runs first, and the view is told last.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
