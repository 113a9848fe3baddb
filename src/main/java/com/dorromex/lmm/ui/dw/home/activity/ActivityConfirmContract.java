/*
 * Pairs the confirm-order screen with its presenter. The presenter loads order details, submits
 * the order and requests payment info, and reports each result back through the View callbacks
 * setData, submitSuccess and doPaySuccess.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmBean;
import com.dorromex.lmm.ui.dw.home.store.order.SubmitBean;
import com.dorromex.lmm.ui.dw.pay.PayInfo;

public class ActivityConfirmContract {
    interface View extends BaseView {
        void setData(ConfirmBean data);
        void submitSuccess(SubmitBean bean);
        void doPaySuccess(PayInfo payInfo, String payCode);

        void wxPay(PayInfo payInfo);

        void aliPay(PayInfo payInfo);
    }

    interface Presenter extends BasePresenter<ActivityConfirmContract.View> {
        void getData(int id, int count);

        /**
         * A type of 2 selects the seckill order and any other value the group order; assembleId is
         * sent only when it is nonzero.
         */
        void submitOrder(int type, int count, int activityId, int shopId, String requireTime,
                         int addressId, int orderType, String payMethod, String remark, String fromUserScore, int assembleId);
        void doPay(int orderId, String payCode, int type);
    }
}
