/*
 * Pairs the group-order detail screen with its presenter. The Presenter sends order actions keyed
 * by order number. The View receives the loaded detail and has a matching success method for each
 * action, with againOrderSuccess taking a shop id.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class OrderGroupDetailContract {

    interface View extends BaseView {
        void setOrderDetail(OrderGroupDetailBean orderDetail);

        void cancelOrderSuccess();

        void againOrderSuccess(int shop_id);

        void urgeOrderSuccess();

        void receiveOrderSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getOrderDetail(String order_sn);

        void cancelOrder(String order_sn);

        void againOrder(String order_sn, int shop_id, String lat, String lng);

        void urgeOrder(String order_sn);

        void receiveOrder(String order_sn);
    }

}
