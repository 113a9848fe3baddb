/*
 * Pairs the collect screen's callbacks with the presenter's requests: one lists collected products
 * by category and page, and one removes a collection.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class CollectContract {
    interface View extends BaseView {
        void user_collect(CollectBean bean);

        void master_collect();
    }

    interface Presenter extends BasePresenter<View> {
        void user_collect(int cid,int page, int pagesize);

        void master_collect(int sid,int gid);
    }
}
