/*
 * Shows a paged, pull-to-refresh list of nearby stores and opens a store when one is tapped. After
 * the layout is set up, BrandPresenter is asked for the first page using LocationUtil coordinates,
 * and it answers through setBrandList or onNetError. Refresh resets to page 1 and marks the list
 * for replacement, while load-more moves to the next page. Both callbacks stop the header and
 * footer spinners.
 */
package com.dorromex.lmm.ui.dw.home.brand;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.home.adapter.HomeAdapter;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseActivity implements BrandContract.View {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView rvBrand;

    private HomeAdapter adapter;
    /**
     * The adapter is built on this same list, so rows added through the adapter land here and the
     * click handler can index it by position.
     */
    private List<HomeStoreBean.Store> storeList = new ArrayList<>();
    private BrandPresenter presenter;
    /**
     * True when the next non-empty result should replace the list rather than extend it. It is set
     * at start and on refresh, and cleared once replacement data arrives, so old rows stay visible
     * until new ones load.
     */
    private boolean isClearData = true;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_recycleview);
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.big_brand_choose));

        //店铺推荐
        rvBrand.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeAdapter(storeList,this);
        adapter.bindToRecyclerView(rvBrand);
        adapter.setAutoLoadMoreSize(1);
        adapter.setEmptyView(R.layout.empty_layout);
        // The adapter's own load-more is switched off when the first page does not fill the
        // screen; paging is driven by the SmartRefreshLayout listeners below.
        adapter.disableLoadMoreIfNotFullPage(rvBrand);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped store by its id, passing 0 as the first argument.
                StoreActivity.launch(BrandActivity.this,0,storeList.get(position).getId());
            }
        });

        initRefreshView();

    }

    @Override
    protected void processLogic() {
        presenter = new BrandPresenter(this);
        // Makes the first request only; later requests come from the refresh and load-more
        // listeners.
        presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {
        // Undoes the increment made by load-more, so the next attempt asks for the same page
        // again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void setBrandList(HomeStoreBean bean) {
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        // A null result or an empty store list goes to the else branch.
        if (bean != null && bean.getStoreList().size() > 0) {
            if(isClearData){
                isClearData = false;
                storeList.clear();
                adapter.setNewData(storeList);
            }
            // The size of this batch is kept so load-more can tell whether the server returned a
            // full page.
            currentDataSize = bean.getStoreList().size();
            adapter.addData(bean.getStoreList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page empties the list so the adapter's empty view appears. An empty
            // later page keeps the rows already shown.
            if (page == 1) {
                storeList.clear();
                adapter.setNewData(storeList);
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
                // A short last batch means there is nothing more to fetch. For example, with
                // pagesize 10, a last batch of 7 stops here without sending a request.
                if (currentDataSize < pagesize) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    page++;
                    presenter.getShopList(LocationUtil.getLat(BrandActivity.this), LocationUtil.getLng(BrandActivity.this), page, pagesize);
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 with isClearData set makes setBrandList replace the current rows instead
                // of appending to them.
                page = 1;
                isClearData = true;
                presenter.getShopList(LocationUtil.getLat(BrandActivity.this), LocationUtil.getLng(BrandActivity.this), page, pagesize);
            }
        });
    }
}
