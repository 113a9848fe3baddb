/*
 * Posts the reset and code-send requests, built in the shared parameter map and passed through
 * EncryptionUtil. Each reply maps to one View call by return code: 100 to success, 106 to onEmpty,
 * and others to a toast of the server message. Transport errors go to onNetError.
 */
package com.dorromex.lmm.ui.dw.mine.login.find_password;

import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FindPwdPresenter implements FindPwdContract.Presenter {
    private FindPwdContract.View view;

    public FindPwdPresenter(FindPwdContract.View view) {
        this.view = view;
    }

    /**
     * Sets a new password for the phone, proven by the SMS code of the given scene.
     */
    @Override
    public void findPwd(String mobile, String code, String pwd, String pwd2, int scene) {
        // The map is the BasePresenter field shared by all presenters, so it must be cleared
        // first; without the clear, a later sendCode would still carry code, pwd and pwd2 from
        // this call.
        map.clear();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("pwd", pwd);
        // Both copies are sent, so the server also receives the confirmation, even though the
        // screen has already compared the two.
        map.put("pwd2", pwd2);
        // The int scene is sent as decimal text, so scene 2 becomes "2".
        map.put("scene", "" + scene);
        OkGo.<BaseNoResultResponse>post(LmmUrl.findPwd)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.findPwdSuccess();
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            // A rejected reset also calls onNetError, so the screen's progress
                            // dialog closes after the toast.
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void sendCode(String mobile, int scene) {
        // Cleared for the same reason as in findPwd; only mobile and scene are sent.
        map.clear();
        map.put("mobile", mobile);
        map.put("scene", "" + scene);
        OkGo.<BaseNoResultResponse>post(LmmUrl.sendMessageCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.sendCodeSuccess();
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            // No View call here: the send opened no dialog, so the toast alone
                            // reports the refusal and the countdown stays as it was.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        // Lets JsonCallback handle the error first, then closes the dialog through
                        // onNetError.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
