/*
 * Pairs the message list screen, which receives a MessageBean, with a presenter that loads pages.
 */
package com.dorromex.lmm.ui.dw.home.message;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class MessageContract {
	interface View extends BaseView {
		void setMessageList(MessageBean bean);
	}

	interface Presenter extends BasePresenter<View> {
		void getMessageList(int page, int pagesize);
	}
}
