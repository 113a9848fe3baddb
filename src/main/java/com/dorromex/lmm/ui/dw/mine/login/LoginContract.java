/*
 * Declares what the login presenter offers (account-password login and wxLogin with a code) and
 * the two results it reports to the view: logged in, or bindPhone with the returned user.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class LoginContract {

    interface View extends BaseView {

        void loginSuccess(UserBean user);

        void bindPhone(UserBean user);

    }

    interface Presenter extends BasePresenter<View> {

        void login(String account, String password);

        void wxLogin(String code);

    }
}
