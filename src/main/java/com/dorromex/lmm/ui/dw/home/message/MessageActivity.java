/*
 * Shows the message-centre list. The layout step binds the views and hands messageList to a
 * MessageAdapter. The logic step then installs pull-up paging and asks MessagePresenter for the
 * first page. The presenter answers through setMessageList, which closes any running refresh or
 * load-more animation and appends the returned messages. Paging relies on the inherited page,
 * pagesize and currentDataSize fields.
 */
package com.dorromex.lmm.ui.dw.home.message;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Function: 消息中心列表页面
 */
public class MessageActivity extends BaseActivity implements MessageContract.View {
	@BindView(R.id.smartRefresh)
	SmartRefreshLayout smartRefresh;
	@BindView(R.id.rv_message)
	RecyclerView rvMessage;
	private MessageAdapter adapter;
	/**
	 * Given to the adapter as its data list when the adapter is built.
	 */
	private List<MessageBean.Message> messageList = new ArrayList<>();
	private MessagePresenter presenter;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, MessageActivity.class));
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_message);
		ButterKnife.bind(this);
		setActivityTitleName(getString(R.string.message_center));

		rvMessage.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MessageAdapter(messageList);
		adapter.bindToRecyclerView(rvMessage);
		adapter.setAutoLoadMoreSize(1);
		adapter.disableLoadMoreIfNotFullPage(rvMessage);
	}

	@Override
	protected void processLogic() {
		initRefreshView();
		// The presenter is created after initRefreshView, but the load-more listener reads
		// presenter only when it fires.
		presenter = new MessagePresenter(this);
		presenter.getMessageList(page, pagesize);
	}

	private void initRefreshView() {
		smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(this)));
		smartRefresh.setRefreshFooter(new ClassicsFooter(this));
		// Swipe-up paging is switched on, so the load-more listener below runs when the user pulls
		// up.
		smartRefresh.setEnableLoadMore(true);
		smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// A short last batch means nothing further is expected. For example, with pagesize
				// 10 and 7 items last time, 7 < 10 ends paging without advancing page.
				if (currentDataSize < pagesize) {
					smartRefresh.finishLoadMoreWithNoMoreData();
					return;
				}
				page++;
				presenter.getMessageList(page, pagesize);
			}
		});
	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void onNetError() {

	}

	@Override
	public void setMessageList(MessageBean bean) {
		smartRefresh.finishRefresh();
		smartRefresh.finishLoadMore();
		// A null or empty list leaves currentDataSize and the adapter untouched, while the
		// animations above are still closed.
		if (bean.getList() != null && bean.getList().size() > 0) {
			currentDataSize = bean.getList().size();
			adapter.addData(bean.getList());
			adapter.notifyDataSetChanged();
		}
	}
}
