/*
 * Declares the view/presenter pair for the order-editing screen: the presenter loads order details
 * and submits the order, and the view receives the results through setData and submitSuccess.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.store.order.SubmitBean;

public class EditOrderInfoContract {

  interface View extends BaseView {
    void setData(EditOrderBean bean);
    void submitSuccess(SubmitBean bean);
  }

  interface Presenter extends BasePresenter<View> {
    void getData(int assembleId,int goodsId);
    void submitOrder(int orderId,int shopId,String require_time,int addressId,String remark);
  }
}
