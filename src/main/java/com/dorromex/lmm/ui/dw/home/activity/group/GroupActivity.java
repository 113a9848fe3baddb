/*
 * Lists group-buy products near the user's location and opens a product's detail page when its row
 * is tapped. The list supports pull-to-refresh and load-more. The paging state page, pagesize and
 * currentDataSize is inherited rather than declared here. Refresh resets page to 1 and load-more
 * increments it, and both ask GroupPresenter for that page with the current latitude and
 * longitude. setData replaces the rows on page 1 and appends on later pages, while onNetError
 * rolls page back so the next load asks for the same page again.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BaseActivity implements GroupContract.View {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;

  private GroupAdapter adapter;
  /**
   * The adapter is built on this list, so clearing it changes what the RecyclerView shows and
   * position lookups stay in step with the rows.
   */
  private List<GroupBean.ListBean> productList = new ArrayList<>();

  private GroupPresenter presenter;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, GroupActivity.class));
  }

  @Override protected void loadViewLayout() {
    setContentView(R.layout.activity_recycleview);
    ButterKnife.bind(this);

    setActivityTitleName("拼团");

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new GroupAdapter(productList);
    adapter.bindToRecyclerView(recyclerView);
    adapter.setAutoLoadMoreSize(1);
    adapter.setEmptyView(R.layout.empty_layout);
    adapter.disableLoadMoreIfNotFullPage(recyclerView);
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // Reads the tapped item by position from the same list the adapter holds.
      GroupDetailActivity.launch(ctx, productList.get(position).getId());
    });

    initRefreshView();
  }

  @Override protected void processLogic() {
    presenter = new GroupPresenter(this);
    presenter.getList(LocationUtil.getLat(this), LocationUtil.getLng(this), page,
        pagesize);
  }

  @Override public void onEmpty() {

  }

  @Override public void onNetError() {
    // Undoes the increment made in onLoadMore so the failed page is requested again; a failure
    // fetching page 3 leaves page at 2, and the next load-more asks for 3 once more. Page 1 stays
    // put.
    if (page > 1) {
      page--;
    }
    smartRefresh.finishRefresh();
    smartRefresh.finishLoadMore();
  }

  @Override public void setData(GroupBean bean) {
    // Both indicators are stopped first because the same callback answers refresh and load-more.
    smartRefresh.finishRefresh();
    smartRefresh.finishLoadMore();
    if (bean != null && bean.getList().size() > 0) {
      // Page 1 means a refresh or the first load, so old rows are dropped before the new ones are
      // added.
      if (page == 1) {
        productList.clear();
        adapter.setNewData(productList);
      }
      // Kept for onLoadMore, where a page shorter than pagesize means no further pages exist.
      currentDataSize = bean.getList().size();
      adapter.addData(bean.getList());
      adapter.notifyDataSetChanged();
    } else {
      if (page == 1) {
        productList.clear();
        adapter.setNewData(productList);
      }
      // A null or empty result ends paging; on page 1 the list is also emptied so the empty view
      // appears.
      smartRefresh.finishLoadMoreWithNoMoreData();
    }
  }

  private void initRefreshView() {
    smartRefresh.setRefreshHeader(new ClassicsHeader(this));
    smartRefresh.setRefreshFooter(new ClassicsFooter(this));
    smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With pagesize 10 and 7 rows in the last page, the footer switches to no more data and no
        // request is sent.
        if (currentDataSize < pagesize) {
          smartRefresh.finishLoadMoreWithNoMoreData();
          return;
        }
        page++;
        presenter.getList(LocationUtil.getLat(GroupActivity.this),
            LocationUtil.getLng(GroupActivity.this), page, pagesize);
      }
    });
    smartRefresh.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes setData treat the reply as a fresh list.
        page = 1;
        presenter.getList(LocationUtil.getLat(GroupActivity.this),
            LocationUtil.getLng(GroupActivity.this), page, pagesize);
      }
    });
  }
}
