/*
 * Defines the order screen's presenter actions: listing orders by page, size, uptype and status,
 * cancelling ordinary and group orders, confirming receipt, urging and re-ordering. It also
 * defines the view callbacks that report each result.
 */
package com.dorromex.lmm.ui.dw.order;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class OrderContract {
    interface Presenter extends BasePresenter<View> {
        void getOrderList(int page, int pagesize, int uptype, int status);

        void cancelOrder(String order_id);

        void cancelGroupOrder(String order_sn);

        void receiveOrder(String order_id);

        void urgeOrder(String order_id);

        void againOrder(String order_id, int type, String address_id, String remark);
    }

    interface View extends BaseView {
        void setOrderList(OrderBean orderBean);

        void cancelOrderSuccess();

        void receiveOrderSuccess();

        void urgeOrderSuccess();

        void againOrderSuccess(int type);
    }
}
