/*
 * Pairs the code-login screen's callbacks with the requests its presenter makes: SMS code, WeChat
 * code and phone binding.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class CodeLoginContract {

    interface View extends BaseView {

        void loginSuccess(UserBean bean);

        void bindPhone(UserBean bean);

        void sendCodeSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        void login(String account, String code);

        void sendCode(String phone, int type);

        void wxLogin(String code);
    }
}
