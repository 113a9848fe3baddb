/*
 * Fetches the user's wallet and starts a recharge by posting encrypted parameters to the server
 * with OkGo, then routes each reply to the view by its return code. Both requests follow the same
 * steps: reset the shared parameter map, fill it, encrypt it, post, and in onSuccess branch on the
 * code. Code 100 hands the result to the view, 106 calls onEmpty, and any other code calls
 * onNetError, the last two also toasting the server's message.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class MyWalletPresenter implements MyWalletContract.Presenter {
    private MyWalletContract.View view;

    public MyWalletPresenter(MyWalletContract.View view) {
        this.view = view;
    }

    @Override
    public void getMyWallet() {
        // map is not declared in this class, so it comes from an implemented interface, where Java
        // makes fields static; clearing it first keeps keys from an earlier request, such as
        // recharge's pay_code and money, out of this parameterless call.
        map.clear();
        OkGo.<BaseResponse<MyWallet>>post(LmmUrl.getMyWallet)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<MyWallet>>(new TypeToken<BaseResponse<MyWallet>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<MyWallet>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.setMyWallet(response.body().getResult());
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void recharge(String pay_code, String money) {
        map.clear();
        map.put("pay_code", pay_code);
        map.put("money", money);
        OkGo.<BaseResponse<PayInfo>>post(LmmUrl.recharge)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(new TypeToken<BaseResponse<PayInfo>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfo>> response) {
                        if (response.body().getReturnCode() == 100) {
                            // The pay_code of the call is passed along with the PayInfo, so the
                            // view gets the payment method it asked for together with the server's
                            // reply.
                            view.setRecharge(response.body().getResult(),pay_code);
                        } else if (response.body().getReturnCode() == 106) {
                            view.onEmpty();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        } else {
                            view.onNetError();
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
