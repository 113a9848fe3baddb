/*
 * Pairs the search presenter and view: the presenter loads hot keywords and runs paged searches by
 * type, location and sort, then hands results back through the view's two callbacks.
 */
package com.dorromex.lmm.ui.dw.home.search;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

import java.util.List;

public class SearchContract {
    interface Presenter extends BasePresenter<View> {
        void getHotKey();
        void search(String keyword, String search_type, String lat, String lng, int page, int pageSize, String ordertype);
    }

    interface View extends BaseView {

        void setHotKey(SearchHotKeyBean bean);

        void setSearchList(List<SearchBean.Shop> list);
    }
}
