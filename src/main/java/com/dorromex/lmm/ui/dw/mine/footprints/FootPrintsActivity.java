/*
 * Shows the goods the user has viewed in a list that supports pull to refresh and load more.
 * loadViewLayout builds the list and adapter, and processLogic creates the presenter and asks for
 * the first page. Every request goes through getData, which shows the progress dialog. The
 * presenter then answers through user_footer_list, user_footer_delete, onEmpty or onNetError. A
 * delete tapped in a row goes to the presenter, and a confirmed delete reloads from page 1. page
 * and pagesize are not declared in this class.
 */
package com.dorromex.lmm.ui.dw.mine.footprints;

import android.content.Context;
import android.content.Intent;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * My footprints: the goods the user has viewed, paged with pull to refresh, each removable from
 * its row menu.
 */
public class FootPrintsActivity extends BaseActivity implements FootPrintsContract.View {

    private PullLoadMoreRecyclerView rvFoot;
    private FootPrintsPresenter presenter;
    private FootPrintsAdapter adapter;
    private List<FootPrintsBean.FootPrint> footList = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FootPrintsActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_foot_prints);
        setActivityTitleName(getString(R.string.screens_foot_prints));
        rvFoot = (PullLoadMoreRecyclerView) findViewById(R.id.rv_foot);
        adapter = new FootPrintsAdapter(footList);
        // presenter is only created later, in processLogic. The callback therefore looks it up
        // only when a delete is tapped, not when this listener is built.
        adapter.setCallBack(new FootPrintsAdapter.CallBack() {
            @Override
            public void onDelete(int id) {
                presenter.user_footer_delete(id);
            }
        });
        rvFoot.setLinearLayout();
        rvFoot.setColorSchemeResources(R.color.color_23A3FF);
        rvFoot.setPullRefreshEnable(true);
        rvFoot.setPushRefreshEnable(true);
        rvFoot.setAdapter(adapter);
        // Refresh resets page to 1 and load more advances it. For example, after two load-mores
        // page is 3, and the reply to that request is appended to the rows already shown.
        rvFoot.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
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
        presenter = new FootPrintsPresenter(this);
        getData();
    }

    private void getData() {
        progressDialog.show();
        presenter.user_footer_list(page, pagesize);
    }

    @Override
    public void user_footer_list(FootPrintsBean bean) {
        progressDialog.dismiss();
        rvFoot.setPullLoadMoreCompleted();
        // Page 1 replaces footList with the list object from the reply, so the adapter gets a new
        // list. Later pages append to whatever footList holds at that moment.
        if (page == 1) {
            footList = bean.getList();
        } else {
            footList.addAll(bean.getList());
        }
        adapter.setNewData(footList);
    }

    @Override
    public void user_footer_delete() {
        // A confirmed delete reloads the whole list from page 1 instead of removing the row
        // locally. The rows shown then match the server again.
        page = 1;
        getData();
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
        // The presenter calls this when a request comes back with code 106. This screen then logs
        // the user out and closes.
        LogoutUtil.logout(this);
        finish();
    }

    @Override
    public void onNetError() {
        // Only stops the dialog and the refresh or load-more spinner. The rows already shown stay
        // in place.
        progressDialog.dismiss();
        rvFoot.setPullLoadMoreCompleted();
    }
}
