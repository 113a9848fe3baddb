/*
 * Declares the calls between the help screens and HelpPresenter. The presenter fetches either the
 * topic list or one topic's detail, and pushes the result back through setHelpList or setHelpInfo.
 */
package com.dorromex.lmm.ui.dw.mine.help;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

import java.util.List;

public class HelpContract {

    interface View extends BaseView {
        void setHelpList(List<HelpBean> dataList);
        void setHelpInfo(HelpInfoBean info);
    }

    interface Presenter extends BasePresenter<View> {
        void getHelpList();
        void getHelpDetail(String helpId);
    }
}
