/*
 * Pairs the set-password screen with its presenter: the view needs only a success callback that
 * carries the new UserBean, and the presenter needs one register call.
 */
package com.dorromex.lmm.ui.dw.mine.login.set_password;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;

public class SetPwdContract {
    interface View extends BaseView {
        void registerSuccess(UserBean userBean);
    }

    interface Presenter extends BasePresenter<SetPwdContract.View> {
        void register(String phone, String code, String pwd, String pwd2,  int scene, int personal);
    }
}
