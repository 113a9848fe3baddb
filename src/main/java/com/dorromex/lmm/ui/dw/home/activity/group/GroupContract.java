/*
 * Declares the view/presenter pair for the group-buy list: the presenter fetches one page for a
 * location, and the view receives it through setData.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class GroupContract {

  interface View extends BaseView {
    void setData(GroupBean bean);
  }

  interface Presenter extends BasePresenter<View> {
    void getList(String lat, String lng, int page, int pagesize);
  }
}
