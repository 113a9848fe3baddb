/*
 * Pairs a view that receives the agreement bean with a presenter that requests it without
 * arguments.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class AgreementContract {
    interface View extends BaseView {
        void setAgreement(AgreementBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void getAgreement();
    }
}
