/*
 * Pairs the goods view, which receives results through setSearchData, with the presenter that runs
 * the category search.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class ClassifySearchContract {

    interface View extends BaseView {

        void setSearchData(ClassifySearchBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void search(String lat,String lng,int cid, int page,int pagesize,String orderType);
    }
}
