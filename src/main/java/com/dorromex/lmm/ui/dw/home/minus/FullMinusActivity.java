/*
 * Shows a paged list of stores fetched with the device's latitude and longitude, and tapping a row
 * opens StoreActivity for that store. processLogic requests the first page, pull-down resets page
 * to 1, pull-up advances it, and every request reads the location again. FullMinusPresenter
 * answers through setFullMinusList, which replaces the list on page 1 and appends on later pages.
 * The inherited page, pagesize and currentDataSize fields decide when paging ends.
 */
package com.dorromex.lmm.ui.dw.home.minus;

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

/**
 * 商家满减区域界面
 */
public class FullMinusActivity extends BaseActivity implements FullMinusContract.View {
	@BindView(R.id.smartRefresh)
	SmartRefreshLayout smartRefresh;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private FullMinusPresenter presenter;
	private HomeAdapter adapter;
	/**
	 * Given to the adapter as its data list, which is why the click handler can index it by
	 * adapter position.
	 */
	private List<HomeStoreBean.Store> storeList = new ArrayList<>();

	public static void launch(Context context) {
		context.startActivity(new Intent(context, FullMinusActivity.class));
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_recycleview);
		ButterKnife.bind(this);
		setActivityTitleName("商家满减区");

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new HomeAdapter(storeList,this);
		adapter.bindToRecyclerView(recyclerView);
		adapter.setAutoLoadMoreSize(1);
		// Shown by the adapter while the store list is empty, such as after a first page with no
		// results.
		adapter.setEmptyView(R.layout.empty_layout);
		adapter.disableLoadMoreIfNotFullPage(recyclerView);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				StoreActivity.launch(FullMinusActivity.this,0,storeList.get(position).getId());
			}
		});
		// The listeners installed here read presenter only when they fire, so it may still be
		// unset at this point.
		initRefreshView();

	}

	@Override
	protected void processLogic() {
		presenter = new FullMinusPresenter(this);
		presenter.getShopList(LocationUtil.getLat(this), LocationUtil.getLng(this), page, pagesize);
	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void onNetError() {

	}

	/**
	 * 设置满减区域商家列表数据
	 */
	@Override
	public void setFullMinusList(HomeStoreBean bean) {
		smartRefresh.finishRefresh();
		smartRefresh.finishLoadMore();
		if (bean != null && bean.getStoreList().size() > 0) {
			// Page 1 comes from the first load or a pull-down refresh, so older stores are dropped
			// before the new batch is appended.
			if (page == 1) {
				storeList.clear();
				adapter.setNewData(storeList);
			}
			currentDataSize = bean.getStoreList().size();
			adapter.addData(bean.getStoreList());
			adapter.notifyDataSetChanged();
		} else {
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
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// For example, with pagesize 10 and a last batch of 4 stores, 4 < 10, so no
				// request is sent and page stays put.
				if (currentDataSize < pagesize) {
					smartRefresh.finishLoadMoreWithNoMoreData();
					return;
				}
				page++;
				presenter.getShopList(LocationUtil.getLat(FullMinusActivity.this), LocationUtil.getLng(FullMinusActivity.this), page, pagesize);
			}
		});
		smartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Resetting page before the request makes setFullMinusList clear the old list when
				// the answer arrives.
				page = 1;
				presenter.getShopList(LocationUtil.getLat(FullMinusActivity.this), LocationUtil.getLng(FullMinusActivity.this), page, pagesize);
			}
		});
	}
}
