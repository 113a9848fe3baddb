/*
 * Declares the bind-phone exchange: the presenter sends a code or binds with phone, code, scene,
 * openId, both passwords and the personal index. The view hears back through sendCodeSuccess or
 * wxBindPhoneSuccess with the user.
 */
package com.dorromex.lmm.ui.dw.mine.login.bind_phone;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;

public class BindPhoneContract {

    interface View extends BaseView {

        void sendCodeSuccess();

        void wxBindPhoneSuccess(UserBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void sendCode(String mobile, int scene);

        void wxBindPhone(String mobile, String code, int scene, String openId,
                         String pwd, String pwd2, int personal);
    }
}
