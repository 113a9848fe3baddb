/*
 * Pairs the discount-list view and presenter. The presenter fetches one page of goods for given
 * coordinates and reports through setDiscountData, onEmpty or onNetError.
 */
package com.dorromex.lmm.ui.dw.home.discount;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchBean;

public class DiscountContract {

    interface View extends BaseView {

        void setDiscountData(ClassifySearchBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void getDiscountList(String lat, String lng, int page, int pagesize);
    }
}
