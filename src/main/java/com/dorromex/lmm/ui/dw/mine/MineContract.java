/*
 * Declares the view and presenter pair for the user profile: the presenter's getUserInfo requests
 * it, and the view's setUserInfo receives it.
 */
package com.dorromex.lmm.ui.dw.mine;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class MineContract {


    interface View extends BaseView {

        void setUserInfo(MineUserBean mineUserBean);
    }

    interface Presenter extends BasePresenter<MineContract.View> {

        void getUserInfo();
    }
}
