/*
 * Pairs the refund-process presenter, which takes an order code, with the view that receives the
 * resulting bean.
 */
package com.dorromex.lmm.ui.dw.order.refund.process;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class RefundProcessContract {
    interface Presenter extends BasePresenter<View>{
        void getRefundProcess(String code);
    }
    interface View extends BaseView{
        void setRefundProcess(RefundProcessBean process);
    }
}
