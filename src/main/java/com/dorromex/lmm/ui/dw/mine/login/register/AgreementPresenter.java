/*
 * Fetches the agreement for AgreementActivity by posting an empty, encrypted parameter map to
 * LmmUrl.getAgreement. The body is decoded as BaseResponse of AgreementBean. On return code 100
 * the result goes to view.setAgreement; any other code shows the server's message as a toast.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class AgreementPresenter implements AgreementContract.Presenter {
    private AgreementContract.View view;

    public AgreementPresenter(AgreementContract.View view) {
        this.view = view;
    }

    @Override
    public void getAgreement() {
        // map is the static map shared through the Presenter interface. Clearing it keeps another
        // presenter's mobile and scene out of this request.
        map.clear();
        OkGo.<BaseResponse<AgreementBean>>post(LmmUrl.getAgreement)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<AgreementBean>>(new TypeToken<BaseResponse<AgreementBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<AgreementBean>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setAgreement(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                });
    }
}
