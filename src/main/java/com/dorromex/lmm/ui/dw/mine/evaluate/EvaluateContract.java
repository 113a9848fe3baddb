/*
 * Pairs the presenter's request for one page of evaluations with the view callback that receives
 * the parsed EvaluateBean.
 */
package com.dorromex.lmm.ui.dw.mine.evaluate;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class EvaluateContract {


    interface Presenter extends BasePresenter<View> {
        void user_comment(int page,int pagesize);
    }


    interface View extends BaseView {
        void user_comment( EvaluateBean evaluateBean);
    }
}
