/*
 * Pairs a registration view that is told when a code was sent with a presenter that sends one for
 * a mobile and scene.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class RegisterContract {
    interface View extends BaseView {
        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void sendCode(String mobile,int scene);
    }
}
