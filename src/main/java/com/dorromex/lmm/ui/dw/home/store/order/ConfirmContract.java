/*
 * Pairs the confirm-order screen's view callbacks with the presenter requests that feed them:
 * getData leads to setData, submitOrder to submitSuccess, and doPay to doPaySuccess with the pay
 * code passed through.
 */
package com.dorromex.lmm.ui.dw.home.store.order;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.pay.PayInfo;

public class ConfirmContract {

    interface View extends BaseView{
        void setData(ConfirmBean bean);

        void submitSuccess(SubmitBean bean);

        void aliPay(PayInfo payInfo);

        void wxPay(PayInfo payInfo);

        void doPaySuccess(PayInfo payInfo, String payCode);
    }

    interface Presenter extends BasePresenter<View> {
        void getData(int shopId);

        void submitOrder(int shopId, String requireTime, int addressId, int orderType,
                         String payMethod, String remark, String fromUserScore);

        void doPay(int orderId, String payCode);
    }

}
