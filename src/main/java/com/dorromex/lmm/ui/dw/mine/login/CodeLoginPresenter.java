/*
 * Sends the three login requests through OkGo and turns each server reply into a call on the view.
 * Each request clears and refills the shared map, encrypts it with EncryptionUtil and posts it to
 * an LmmUrl endpoint. A return code of 100 means success; most other codes show the server's
 * returnMsg as a toast.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CodeLoginPresenter implements CodeLoginContract.Presenter {

    private CodeLoginContract.View view;

    public CodeLoginPresenter(CodeLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void login(String account, String code) {
        // Clearing first keeps keys from an earlier request, such as mobile or scene from
        // sendCode, out of this body.
        map.clear();
        map.put("code", code);
        map.put("username", account);

        OkGo.<BaseResponse<UserBean>>post(LmmUrl.loginByCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<UserBean>>(
                        new TypeToken<BaseResponse<UserBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        // Any code other than 100 is treated as a failure: onNetError closes the
                        // dialog and the server's message is shown.
                        if (response.body().getReturnCode() == 100)
                            view.loginSuccess(response.body().getResult());
                        else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<UserBean>> response) {
                        // A transport failure is passed to the base callback first, then the
                        // view's dialog is closed through onNetError.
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
                .execute(new JsonCallback<BaseResponse<UserBean>>(new TypeToken<BaseResponse<UserBean>>() {}.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<UserBean>> response) {
                        // Three outcomes: 100 logs in, 304 sends the user to phone binding with
                        // the returned bean, and any other code only shows a toast; this path has
                        // no onError override.
                        if (response.body().getReturnCode() == 100) {
                            view.loginSuccess(response.body().getResult());
                        }else if (response.body().getReturnCode() == 304){
                            view.bindPhone(response.body().getResult());
                        }else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void sendCode(String phone, int type) {
        map.clear();
        map.put("mobile", phone);
        // The type is sent as text, so 5 becomes "5".
        map.put("scene", type + "");

        OkGo.<BaseNoResultResponse>post(LmmUrl.sendMessageCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(
                        BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        // Only a 100 reply starts the countdown in the view, so after a rejected
                        // request the send button stays usable.
                        if (response.body().getReturnCode() == 100)
                            view.sendCodeSuccess();
                        else ToastUtils.showShortToast(response.body().getReturnMsg());
                    }


                });
    }
}
