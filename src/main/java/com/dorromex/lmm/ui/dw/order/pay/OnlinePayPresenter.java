/*
 * Asks the server for the payment parameters of an order and hands them to the payment view. doPay
 * fills the shared map with order_id and pay_code and encrypts it into the POST parameters. On
 * return code 100 it passes the PayInfo and the same payCode back, so the view can pick Alipay or
 * WeChat. Other codes only show the server's message as a toast.
 */
package com.dorromex.lmm.ui.dw.order.pay;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.ui.dw.pay.PayInfo;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class OnlinePayPresenter implements OnlinePayContract.Presenter {

    private OnlinePayContract.View view;

    public OnlinePayPresenter(OnlinePayContract.View view) {
        this.view = view;
    }

    @Override
    public void doPay(String orderId, String payCode) {
        // Clearing first keeps keys from an earlier request out of this one.
        map.clear();
        // Concatenating with "" turns a null orderId into the text "null" instead of a null value.
        map.put("order_id", "" + orderId);
        map.put("pay_code", payCode);

        OkGo.<BaseResponse<PayInfo>>post(LmmUrl.doPay)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<PayInfo>>(
                        new TypeToken<BaseResponse<PayInfo>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<PayInfo>> response) {
                        if (response.body().getReturnCode() == 100) {
                            view.doPaySuccess(response.body().getResult(), payCode);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                        }
                    }
                });
    }
}
