/*
 * Lists the shops the user follows, with pull-to-refresh and load-more paging, and lets a row be
 * unfollowed. A delete confirmed in FollowAdapter goes through its CallBack to
 * FollowPresenter.master_collect. On success the presenter calls master_collect here, which
 * reloads from page 1 so the removed shop is gone. Page responses come back through
 * user_shop_collect, which replaces the list on page 1 and appends on later pages.
 */
package com.dorromex.lmm.ui.dw.mine.follow;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 关注店铺
 */
public class FollowActivity extends BaseActivity implements FollowContract.View {

    @BindView(R.id.rv_store)
    PullLoadMoreRecyclerView rvStore;
    private FollowContract.Presenter presenter;
    private FollowAdapter adapter;
    private List<FollowBean.CollectListBean> followList = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, FollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_follow);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.store_follow));
        adapter = new FollowAdapter(followList);
        // The callback reads presenter only when a delete is confirmed, and by then processLogic
        // has created it.
        adapter.setCallBack(new FollowAdapter.CallBack() {
            @Override
            public void onDelete(int collectId, int objectId) {
                presenter.master_collect(collectId, objectId);
            }
        });
        rvStore.setLinearLayout();
        rvStore.setColorSchemeResources(R.color.color_23A3FF);
        rvStore.setPullRefreshEnable(true);
        rvStore.setPushRefreshEnable(true);
        rvStore.setAdapter(adapter);
        // Refresh resets page to 1 so the reply replaces followList. Load-more bumps page, for
        // example from 1 to 2, so the reply is appended.
        rvStore.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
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
        presenter = new FollowPresenter(this);
        getData();
    }


    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    private void getData() {
        presenter.user_shop_collect(page, pagesize);
        progressDialog.show();
    }

    @Override
    public void user_shop_collect(FollowBean followBean) {
        // Skips the spinner reset when rvStore is null, as it is once the binding has been
        // cleared, but still updates the adapter.
        if (rvStore!=null){
            rvStore.setPullLoadMoreCompleted();
        }
        progressDialog.dismiss();
        // Page 1 replaces the list reference with the server's list; later pages append to
        // whatever list is current.
        if (page == 1) {
            followList = followBean.getCollect_list();
        } else {
            followList.addAll(followBean.getCollect_list());
        }
        adapter.setNewData(followList);
    }

    /**
     * After an unfollow, the list is fetched again from the first page instead of dropping the row
     * locally, so any later pages loaded before are discarded.
     */
    @Override
    public void master_collect() {
        page = 1;
        getData();
    }
}
