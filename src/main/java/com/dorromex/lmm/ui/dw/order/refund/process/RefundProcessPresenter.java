/*
 * Fetches the refund progress for one order and hands it to the view. The order code goes into map
 * under "order_sn," and the map passes through EncryptionUtil.encryption before OkGo posts it to
 * LmmUrl.getRefundProcess. JsonCallback parses the reply into BaseResponse<RefundProcessBean>.
 * Only onSuccess is overridden. A return code of 100 forwards the result, which may be null, to
 * the view. Any other code shows the reply's message as a toast.
 */
package com.dorromex.lmm.ui.dw.order.refund.process;

import com.dorromex.lmm.net.LmmUrl;
import com.google.gson.reflect.TypeToken;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RefundProcessPresenter implements RefundProcessContract.Presenter{
    private RefundProcessContract.View view;

    public RefundProcessPresenter(RefundProcessContract.View view) {
        this.view = view;
    }

    @Override
    public void getRefundProcess(String code) {
        // Drops any entries left from an earlier request before order_sn is added.
        map.clear();
        map.put("order_sn",code);
        // The anonymous TypeToken subclass keeps the full generic type, so the parser can build
        // the nested RefundProcessBean.
        OkGo.<BaseResponse<RefundProcessBean>>post(LmmUrl.getRefundProcess).params(EncryptionUtil.encryption(map)).execute(new JsonCallback<BaseResponse<RefundProcessBean>>(new TypeToken<BaseResponse<RefundProcessBean>>() {}.getType()) {
            @Override
            public void onSuccess(Response<BaseResponse<RefundProcessBean>> response) {
                if (response.body().getReturnCode() == 100) {
                    view.setRefundProcess(response.body().getResult());
                }else {
                    ToastUtils.showShortToast(response.body().getReturnMsg());
                }
            }
        });
    }
}
