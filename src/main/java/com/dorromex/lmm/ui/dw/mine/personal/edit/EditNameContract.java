/*
 * Pairs the nickname screen with its presenter; updateNameSuccess hands back the name that was
 * saved.
 */
package com.dorromex.lmm.ui.dw.mine.personal.edit;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class EditNameContract {
    interface View extends BaseView {
        void updateNameSuccess(String name);
    }

    interface Presenter extends BasePresenter<View> {
        void updateName(String name);
    }
}
