/*
 * Pairs the wallet presenter, which requests one page by number and size, with the view that
 * receives the result.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class WalletContract {
    interface Presenter extends BasePresenter<View> {
        void getWallet(int page,int pagesize);
    }

    interface View extends BaseView {
        void setWallet(WalletBean result);
    }
}
