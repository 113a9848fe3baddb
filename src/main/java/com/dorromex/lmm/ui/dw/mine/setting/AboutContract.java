/*
 * Pairs the about screen with its presenter. The view asks through getAbout, and the presenter
 * answers through setAbout or the inherited BaseView callbacks.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.mine.login.register.AgreementBean;

public class AboutContract {
    interface View extends BaseView {
        void setAbout(AgreementBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getAbout();
    }
}
