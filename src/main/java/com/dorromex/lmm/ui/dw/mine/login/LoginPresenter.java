/*
 * Sends the login requests and routes each reply to the view. Both methods refill the shared map,
 * pass it through EncryptionUtil.encryption as params and post it with OkGo. The TypeToken lets
 * JsonCallback parse the body as BaseResponse<UserBean>. Return code 100 hands the result to
 * loginSuccess, and other codes show the server's returnMsg. Only wxLogin turns code 304 into
 * bindPhone.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void login(String account, String password) {
        // map is not declared here, so it comes from an implemented interface, where fields are
        // static: one map is shared by the presenters, and clearing it keeps an earlier request's
        // keys out of this one.
        map.clear();
        map.put("username", account);
        map.put("password", password);
        OkGo.<BaseResponse<UserBean>>post(LmmUrl.login)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {

                        // On any code other than 100 the view gets onNetError as well as the
                        // toast, the same callback a transport failure gets in onError.
                        if (response.body().getReturnCode() == 100) {
                            view.loginSuccess(response.body().getResult());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserBean>> response) {
                        // super runs first so JsonCallback's own error handling happens before the
                        // view is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void wxLogin(String code) {
        map.clear();
        map.put("code", code);
        OkGo.<BaseResponse<UserBean>>post(LmmUrl.wxLogin)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        // There is no onError override here, so a failed request reaches only
                        // JsonCallback's handling and the view gets no callback.
                        if (response.body().getReturnCode() == 100) {
                            view.loginSuccess(response.body().getResult());
                        } else if (response.body().getReturnCode() == 304) {
                            // account not yet bound to a phone number
                            view.bindPhone(response.body().getResult());
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
