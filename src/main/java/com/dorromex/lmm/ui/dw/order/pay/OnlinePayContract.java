/*
 * Links the payment screen and its presenter: doPay asks for payment data, and the view receives
 * it in doPaySuccess and then starts aliPay or wxPay.
 */
package com.dorromex.lmm.ui.dw.order.pay;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.pay.PayInfo;

public class OnlinePayContract {

    interface View extends BaseView {

        void doPaySuccess(PayInfo pay_info, String payCode);

        void aliPay(PayInfo pay_info);

        void wxPay(PayInfo pay_info);

    }

    interface Presenter  extends BasePresenter<OnlinePayContract.View>{
        void doPay(String orderId, String payCode);
    }
}
