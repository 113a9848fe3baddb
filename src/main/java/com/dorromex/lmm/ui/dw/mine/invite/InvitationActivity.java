/*
 * Invitation screen with a header and a paged list. processLogic creates the presenter, asks for
 * team_info and opens the team tab. These are two separate requests, each answered on its own.
 * team_info fills the header text and stores the invite code that the copy button puts on the
 * clipboard. The two tabs call showList, which sets isTeam, recolours the tabs and reloads from
 * page 1. The presenter answers through setList, onEmpty or onNetError. page and pagesize are not
 * declared in this class.
 */
package com.dorromex.lmm.ui.dw.mine.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.util.currency.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations: my invitation code (tap copy to share it), team size, total commission and
 * inviter from team_info, and below them the paged list of my team (team_list) or of my
 * commissions (commission_list), switched by two tabs.
 */
public class InvitationActivity extends BaseActivity implements InvitationContract.View {

    private TextView tvInviteCode;
    private TextView tvTeamCount;
    private TextView tvCommission;
    private TextView tvParent;
    private TextView tvTeam;
    private TextView tvCommissionList;
    private PullLoadMoreRecyclerView rvList;

    private InvitationPresenter presenter;
    private InvitationAdapter adapter;
    private List<InvitationListBean.Item> list = new ArrayList<>();
    /**
     * Null until team_info succeeds. Until then the copy button does nothing.
     */
    private String inviteCode;
    /** Which list is shown: the team (true) or the commissions (false). */
    private boolean isTeam = true;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_invitation);
        setActivityTitleName(getString(R.string.screens_invitation));
        tvInviteCode = (TextView) findViewById(R.id.tv_invite_code);
        tvTeamCount = (TextView) findViewById(R.id.tv_team_count);
        tvCommission = (TextView) findViewById(R.id.tv_commission);
        tvParent = (TextView) findViewById(R.id.tv_parent);
        tvTeam = (TextView) findViewById(R.id.tv_team);
        tvCommissionList = (TextView) findViewById(R.id.tv_commission_list);
        rvList = (PullLoadMoreRecyclerView) findViewById(R.id.rv_list);

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips copying, without any message, when team_info has not filled the code yet.
                if (inviteCode != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The code is copied as plain text under the label "invite_code".
                    cm.setPrimaryClip(ClipData.newPlainText("invite_code", inviteCode));
                    ToastUtils.showShortToast(R.string.screens_copy_success);
                }
            }
        });
        tvTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(true);
            }
        });
        tvCommissionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(false);
            }
        });

        // The adapter starts with the empty list. setList later hands it the rows and tells it
        // which kind they are.
        adapter = new InvitationAdapter(list);
        rvList.setLinearLayout();
        rvList.setColorSchemeResources(R.color.color_23A3FF);
        rvList.setPullRefreshEnable(true);
        rvList.setPushRefreshEnable(true);
        rvList.setAdapter(adapter);
        rvList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh and load more act on whichever list isTeam currently selects.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new InvitationPresenter(this);
        // The header request runs alongside the list request that showList starts. Only the list
        // request shows the progress dialog.
        presenter.team_info();
        showList(true);
    }

    /**
     * Switches to the team or the commission list and loads its first page.
     */
    private void showList(boolean team) {
        isTeam = team;
        // The active tab is coloured color_23A3FF and the other color_333333. For example,
        // showList(false) turns the commissions tab blue and the team tab grey.
        tvTeam.setTextColor(getResources().getColor(team ? R.color.color_23A3FF : R.color.color_333333));
        tvCommissionList.setTextColor(getResources().getColor(team ? R.color.color_333333 : R.color.color_23A3FF));
        // Switching tabs always restarts at page 1. The reply then replaces the rows, so rows from
        // the other list are never appended.
        page = 1;
        getData();
    }

    private void getData() {
        progressDialog.show();
        // The presenter uses isTeam to choose the team or the commission endpoint.
        presenter.getList(isTeam, page, pagesize);
    }

    @Override
    public void team_info(TeamInfoBean bean) {
        inviteCode = bean.getInvite_code();
        tvInviteCode.setText(getString(R.string.screens_invite_code_unit, bean.getInvite_code()));
        // team_count is a number, so it is converted to text before being placed into the format
        // string.
        tvTeamCount.setText(getString(R.string.screens_team_count_unit, String.valueOf(bean.getTeam_count())));
        tvCommission.setText(getString(R.string.screens_commission_unit, bean.getCommission()));
        tvParent.setText(getString(R.string.screens_parent_unit, bean.getParent()));
    }

    @Override
    public void setList(InvitationListBean bean) {
        progressDialog.dismiss();
        rvList.setPullLoadMoreCompleted();
        // Page 1 replaces the rows with the list from the reply. Later pages append to the rows
        // already held.
        if (page == 1) {
            list = bean.getList();
        } else {
            list.addAll(bean.getList());
        }
        // The flag is set before the new data is handed over, so every row is rebound with the
        // fields of the list just loaded.
        adapter.setTeam(isTeam);
        adapter.setNewData(list);
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
        // Can be triggered by either the header or the list request. Either way the user is logged
        // out and the screen closes.
        LogoutUtil.logout(this);
        finish();
    }

    @Override
    public void onNetError() {
        // Also called when team_info fails. That failure dismisses the dialog and stops the
        // spinners even if a list request is still running.
        progressDialog.dismiss();
        rvList.setPullLoadMoreCompleted();
    }
}
