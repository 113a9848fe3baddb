/*
 * Pairs the code screen with its presenter: checkCode answers with checkCodeSuccess, sendCode
 * answers with sendCodeSuccess, and failures come through BaseView.
 */
package com.dorromex.lmm.ui.dw.mine.login.code;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class EnterCodeContract {
    interface View extends BaseView {
        void checkCodeSuccess();

        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void checkCode(String mobile, String code, int scene);

        void sendCode(String mobile, int scene);
    }
}
