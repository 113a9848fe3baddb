/*
 * Declares the followed-shops contract. The presenter fetches a page of followed shops and deletes
 * one follow by collect id and shop id. The view receives each page, plus a no-argument notice
 * that the delete succeeded.
 */
package com.dorromex.lmm.ui.dw.mine.follow;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class FollowContract {


    interface Presenter extends BasePresenter<View> {
        void user_shop_collect(int page, int pagesize);

        void master_collect(int id, int shop_id);
    }


    interface View extends BaseView {
        void user_shop_collect(FollowBean followBean);

        void master_collect();
    }
}
