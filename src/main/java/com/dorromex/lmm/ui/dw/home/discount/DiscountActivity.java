/*
 * Shows a paged list of discounted goods near the user, with pull-to-refresh and load-more.
 * loadViewLayout binds the views and wires the adapter and listeners. processLogic creates the
 * presenter and makes the first request, whose answer returns through setDiscountData, or through
 * onNetError when the request fails. The inherited page, pagesize and currentDataSize fields hold
 * paging state, and replacing the list is decided by page == 1. Rows have no item click handler;
 * navigation goes through each row's pay button in DiscountAdapter.
 */
package com.dorromex.lmm.ui.dw.home.discount;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchBean;
import com.dorromex.lmm.util.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements DiscountContract.View {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DiscountAdapter adapter;
    /**
     * Shared with the adapter as its data, so clearing it and passing it to setNewData empties
     * what is shown.
     */
    private List<ClassifySearchBean.Goods> productList = new ArrayList<>();
    private DiscountPresenter presenter;

    public static void launch(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);

        setActivityTitleName("单品折扣区");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscountAdapter(productList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setAutoLoadMoreSize(1);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

        initRefreshView();
    }

    @Override
    protected void processLogic() {
        presenter = new DiscountPresenter(this);
        presenter.getDiscountList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Undoes the page++ of a failed load-more so the next attempt asks for the same page. For
        // example, if page 3 fails, page drops to 2 and the next load-more requests 3 again. The
        // guard keeps page at 1 or above when a first-page request fails.
        if (page > 1) {
            page--;
        }
        // Stops both indicators, since a failure can follow either a refresh or a load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void setDiscountData(ClassifySearchBean bean) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (bean != null && bean.getGoods().size() > 0) {
            // On page 1 the answer replaces the list. This covers pull-to-refresh, because
            // onRefresh resets page to 1.
            if (page == 1) {
                productList.clear();
                adapter.setNewData(productList);
            }
            // Decides whether load-more asks again. With pagesize 20, a full page of 20 allows
            // another request, while a page of 12 ends paging.
            currentDataSize = bean.getGoods().size();
            adapter.addData(bean.getGoods());
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page clears the list so the empty view shows. An empty later page
            // keeps what is loaded and only ends load-more.
            if (page == 1) {
                productList.clear();
                adapter.setNewData(productList);
            }
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    private void initRefreshView() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this));
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // A short last page means there is nothing further, so no request is sent.
                if (currentDataSize < pagesize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    page++;

                    presenter.getDiscountList(LocationUtil.getLat(DiscountActivity.this), LocationUtil.getLng(DiscountActivity.this), page, pagesize);
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting page makes setDiscountData replace the list. currentDataSize keeps its
                // old value until the answer updates it.
                page = 1;
                presenter.getDiscountList(LocationUtil.getLat(DiscountActivity.this), LocationUtil.getLng(DiscountActivity.this), page, pagesize);
            }
        });
    }
}
