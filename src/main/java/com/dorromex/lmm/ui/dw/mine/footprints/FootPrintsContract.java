/*
 * Pairs the footprint screen with its presenter. The presenter sends list and delete requests, and
 * the View gets back either a parsed page or a plain notice that a delete succeeded. The onEmpty
 * and onNetError calls the presenter makes come from BaseView.
 */
package com.dorromex.lmm.ui.dw.mine.footprints;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class FootPrintsContract {
    interface View extends BaseView {
        void user_footer_list(FootPrintsBean bean);

        void user_footer_delete();
    }

    interface Presenter extends BasePresenter<View> {
        void user_footer_list(int page, int pagesize);

        void user_footer_delete(int id);
    }
}
