/*
 * Declares the presenter and view pair for the wallet screen. The presenter loads the wallet and
 * requests a recharge for a pay code and amount. The view receives the wallet data, then the
 * PayInfo with its pay code, and passes it on to aliPay or wxPay.
 */
package com.dorromex.lmm.ui.dw.mine.wallet;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;
import com.dorromex.lmm.ui.dw.pay.PayInfo;

public class MyWalletContract {
    interface Presenter extends BasePresenter<MyWalletContract.View> {
        void getMyWallet();
        void recharge(String payCode, String money);
    }
    
    interface View extends BaseView {
        void setMyWallet(MyWallet wallet);
        void setRecharge(PayInfo info, String payCode);
        void aliPay(PayInfo info);
        void wxPay(PayInfo info);
    }
}
