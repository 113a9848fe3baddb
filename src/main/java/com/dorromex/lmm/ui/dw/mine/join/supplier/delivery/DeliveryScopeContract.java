/*
 * Pairs the delivery-scope view and presenter interfaces: the presenter's getRegionList answers
 * through the view's setRegionList.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class DeliveryScopeContract {
    interface View extends BaseView{
        void setRegionList(RegionBean bean);
    }

    interface Presenter extends BasePresenter<View>{
        void getRegionList();
    }
}
