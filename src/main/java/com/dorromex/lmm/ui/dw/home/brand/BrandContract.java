/*
 * Pairs the store-list view and presenter. The presenter fetches one page of stores for given
 * coordinates and hands the result to setBrandList.
 */
package com.dorromex.lmm.ui.dw.home.brand;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;

public class BrandContract {

    interface View extends BaseView {

        void setBrandList(HomeStoreBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void getShopList(String lat, String lng, int page, int pagesize);
    }
}
