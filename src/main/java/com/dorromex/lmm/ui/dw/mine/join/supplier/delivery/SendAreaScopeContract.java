/*
 * Pairs the presenter's region-list request with the view callback that receives the parsed
 * response.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class SendAreaScopeContract {
    interface Presenter extends BasePresenter<View> {
        void region_list();
    }

    interface View extends BaseView {
        void region_list(SendAreaBean contractGroupBean);
    }
}
