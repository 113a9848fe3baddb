/*
 * Pairs the place picker's view, which receives the province, city and district tree, with a
 * presenter that fetches it; both sides call the step region_list.
 */
package com.dorromex.lmm.ui.dw.home.location;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.SendAreaBean;

import java.util.List;

public class LocationContract {
    interface View extends BaseView {
        void region_list(List<SendAreaBean.ResultBean.RegionListBean> regionList);
    }

    interface Presenter extends BasePresenter<View> {
        void region_list();
    }
}
