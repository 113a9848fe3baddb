/*
 * Pairs the store review screen's view, which receives a page of reviews, with the presenter that
 * requests one page for a shop id.
 */
package com.dorromex.lmm.ui.dw.home.store.evaluate;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class StoreEvaluateContract {
    interface View extends BaseView {

        void setCommentList(StoreEvaluateBean evaluateBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getCommentList(int page, int pagesize, String shopId);

    }

}
