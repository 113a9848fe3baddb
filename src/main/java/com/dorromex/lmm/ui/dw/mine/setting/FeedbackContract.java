/*
 * Pairs the feedback screen with its presenter: feedback sends the text, and feedbackSuccess hands
 * back the server's message.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class FeedbackContract {
    interface View extends BaseView {
        void feedbackSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void feedback(String content, String contact);
    }
}
