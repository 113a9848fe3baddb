/*
 * Pairs the group detail view, which receives the bean through setInfo, with a presenter that
 * fetches it by id and coordinates.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailBean;

public class GroupDetailContract {

    interface View extends BaseView {
        void setInfo(ActivityDetailBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getInfo(int id, String lat, String lng);
    }
}
