/*
 * Pairs the password reset screen with its presenter: findPwd answers with findPwdSuccess,
 * sendCode answers with sendCodeSuccess, and failures arrive through BaseView callbacks.
 */
package com.dorromex.lmm.ui.dw.mine.login.find_password;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class FindPwdContract {
    interface View extends BaseView {
        void findPwdSuccess();

        void sendCodeSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void findPwd(String mobile, String code, String pwd, String pwd2, int scene);

        void sendCode(String mobile, int scene);
    }
}
