/*
 * Declares the two sides of the order detail screen: the presenter's requests by order code and
 * the view callbacks it answers with.
 */
package com.dorromex.lmm.ui.dw.order.detail;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class OrderDetailContract {
    interface View extends BaseView{
        void setOrderDetail(OrderDetailBean data);

        void cancelOrderSuccess();

        void againOrderSuccess(int shopId);

        void urgeOrderSuccess();

        void receiveOrderSuccess();
    }

    /**
     * Each request method pairs with one view callback, except getOrderDetail, which answers
     * through setOrderDetail.
     */
    interface Presenter extends BasePresenter<View>{
        void getOrderDetail(String orderCode);

        void cancelOrder(String orderCode);

        void againOrder(String orderCode, int shopId, String lat, String lng);

        void urgeOrder(String orderCode);

        void receiveOrder(String orderCode);
    }
}
