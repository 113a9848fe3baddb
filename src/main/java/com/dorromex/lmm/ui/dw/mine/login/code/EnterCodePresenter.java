/*
 * Sends the code check and the code resend as posts built from the shared parameter map and passed
 * through EncryptionUtil. Each reply becomes one View callback chosen by return code: 100 leads to
 * the success callback, 106 to onEmpty, and any other code to a toast of the server message. A
 * transport error leads to onNetError.
 */
package com.dorromex.lmm.ui.dw.mine.login.code;

import com.dorromex.lmm.net.BaseNoResultResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class EnterCodePresenter implements EnterCodeContract.Presenter {
    /**
     * The screen that receives every callback; it is held for the presenter's whole life.
     */
    private EnterCodeContract.View view;

    public EnterCodePresenter(EnterCodeContract.View view) {
        this.view = view;
    }

    /**
     * Checks the SMS code without using it up; the next step sends it again with the password.
     */
    @Override
    public void checkCode(String mobile, String code, int scene) {
        // map is a field inherited from the BasePresenter interface, so it is static and shared by
        // every presenter. Clearing it first keeps keys left by an earlier request out of this
        // one.
        map.clear();
        map.put("mobile", mobile);
        map.put("code", code);
        // The int scene is sent as decimal text, so scene 1 becomes "1".
        map.put("scene", "" + scene);
        OkGo.<BaseNoResultResponse>post(LmmUrl.checkVerifyCode)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseNoResultResponse>(BaseNoResultResponse.class) {
                    @Override
                    public void onSuccess(Response<BaseNoResultResponse> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.checkCodeSuccess();
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            // Unlike sendCode, a rejected check also calls onNetError, so the
                            // screen's progress dialog closes after the toast.
                            view.onNetError();
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        // Lets JsonCallback's own error handling run before the screen is told.
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }

    @Override
    public void sendCode(String mobile, int scene) {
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
                            // No View call here: the resend opened no dialog, so a toast is enough
                            // and the countdown is not restarted.
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Response<BaseNoResultResponse> response) {
                        super.onError(response);
                        view.onNetError();
                    }
                });
    }
}
