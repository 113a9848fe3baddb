/*
 * Pairs the invitation screen with its presenter. The presenter fetches the header info and pages
 * of either list. The View gets a TeamInfoBean, or an InvitationListBean through the same setList
 * for both lists, so the View has to remember which list it asked for.
 */
package com.dorromex.lmm.ui.dw.mine.invite;

import com.dorromex.lmm.base.BasePresenter;
import com.dorromex.lmm.base.BaseView;

public class InvitationContract {
    interface View extends BaseView {
        void team_info(TeamInfoBean bean);

        void setList(InvitationListBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void team_info();

        /**
         * One page of team members (isTeam) or of commissions.
         */
        void getList(boolean isTeam, int page, int pagesize);
    }
}
