/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and a frame that also holds an empty-view
 * container, with a load-more footer below. Pulling down sets isRefresh and calls the listener's
 * onRefresh once until setPullLoadMoreCompleted resets it. An external scroll listener calls
 * loadMore at the list end, which shows the footer and calls onLoadMore while hasMore is true. An
 * adapter observer hides the empty view as soon as the adapter reports items. Owners must call
 * setPullLoadMoreCompleted after each answer, or refresh stays locked and the footer stays
 * visible.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorromex.lmm.R;

/**
 * A RecyclerView with pull-down refresh (SwipeRefreshLayout) and load-more at the end of the list
 * (RecyclerViewOnScroll calls loadMore(), which shows a footer and asks the listener for the next
 * page). The owner calls setPullLoadMoreCompleted() when a request has answered. showEmptyView()
 * swaps the list for an empty view until the adapter has items again.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FrameLayout mEmptyViewContainer;
    private View mEmptyView;
    private LinearLayout mFooterView;
    private TextView mFooterText;
    private PullLoadMoreListener mPullLoadMoreListener;
    private RecyclerView.Adapter mAdapter;

    /**
     * It starts true and nothing here sets it false, so loadMore always asks the listener.
     */
    private boolean hasMore = true;
    /**
     * Guards against a second onRefresh while a refresh is still pending.
     */
    private boolean isRefresh = false;
    /**
     * Only set through setIsLoadMore and reset by setPullLoadMoreCompleted. loadMore does not set
     * it.
     */
    private boolean isLoadMore = false;
    private boolean pullRefreshEnable = true;
    /**
     * Stored for the scroll listener to read. This class itself does not use it.
     */
    private boolean pushRefreshEnable = true;

    /**
     * Only change and insert events are observed, so removals never bring the empty view back. The
     * owner calls showEmptyView for that.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            hideEmptyViewIfHasItems();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            hideEmptyViewIfHasItems();
        }
    };

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        FrameLayout content = new FrameLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        // Fixed size means adapter content changes do not re-measure the list; the list is sized
        // by the frame.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerViewOnScroll(this));
        content.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyViewContainer = new FrameLayout(context);
        mEmptyViewContainer.setVisibility(GONE);
        content.addView(mEmptyViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The refresh target is the frame, so ask the list whether it can still scroll up.
        mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, View child) {
                // A hidden list, for example when the empty view shows, cannot scroll up, so the
                // pull gesture still works on the empty view.
                return mRecyclerView.getVisibility() == VISIBLE && mRecyclerView.canScrollVertically(-1);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while the last refresh has not completed starts no new request.
                if (!isRefresh) {
                    isRefresh = true;
                    refresh();
                }
            }
        });
        // Weight 1 with zero height lets the refresh area fill what the footer leaves below it.
        addView(mSwipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(HORIZONTAL);
        mFooterView.setGravity(Gravity.CENTER);
        // Padding and progress bar size are in dp, converted to pixels for this screen's density.
        int padding = UiUtils.dip2px(context, 10);
        mFooterView.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        int size = UiUtils.dip2px(context, 20);
        mFooterView.addView(progressBar, new LayoutParams(size, size));
        mFooterText = new TextView(context);
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterText.setPadding(padding, 0, 0, 0);
        mFooterText.setText(R.string.load_more_foot);
        mFooterView.addView(mFooterText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer starts hidden. loadMore shows it and setPullLoadMoreCompleted hides it.
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Vertical list.
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setColorSchemeResources(int... colorResIds) {
        mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    /**
     * Text of the footer shown while the next page loads.
     */
    public void setFooterViewText(int resId) {
        mFooterText.setText(resId);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer moves from the old adapter to the new one, so an old adapter's updates no
        // longer toggle the empty view.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        mRecyclerView.setAdapter(adapter);
        // An adapter that already has items hides any empty view at once. An empty adapter leaves
        // the current state unchanged.
        hideEmptyViewIfHasItems();
    }

    /**
     * The view shown by showEmptyView(); without one, the app's empty_layout is used.
     */
    public void setEmptyView(View emptyView) {
        // Any earlier empty view is removed, so the container holds only one.
        mEmptyViewContainer.removeAllViews();
        mEmptyView = emptyView;
        mEmptyViewContainer.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the empty view in place of the list; it goes away once the adapter reports items.
     */
    public void showEmptyView() {
        if (mEmptyView == null) {
            // The default layout is inflated lazily, only the first time it is needed without a
            // custom view.
            setEmptyView(View.inflate(getContext(), R.layout.empty_layout, null));
        }
        mEmptyViewContainer.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    private void hideEmptyViewIfHasItems() {
        // Only a positive item count switches back. With no adapter or zero items, the empty view
        // stays.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mEmptyViewContainer.setVisibility(GONE);
            mRecyclerView.setVisibility(VISIBLE);
        }
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Ends a refresh or load-more: stops the spinner and hides the footer.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        // The spinner is stopped here as well, since a refresh started by the user's pull shows it
        // until the owner answers.
        mSwipeRefreshLayout.setRefreshing(false);
        mFooterView.setVisibility(GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        // Turning pull refresh off disables the SwipeRefreshLayout, so the gesture does nothing.
        setSwipeRefreshEnable(enable);
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public boolean getPushRefreshEnable() {
        return pushRefreshEnable;
    }

    public void setSwipeRefreshEnable(boolean enable) {
        // Unlike setPullRefreshEnable, this leaves the stored pullRefreshEnable flag unchanged.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    private void refresh() {
        // With no listener the refresh flag still stays set until setPullLoadMoreCompleted.
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    /**
     * Shows the footer and asks the listener for the next page.
     */
    public void loadMore() {
        // Neither isLoadMore nor pushRefreshEnable is checked here, so the caller must avoid
        // requesting the same page twice.
        if (mPullLoadMoreListener != null && hasMore) {
            mFooterView.setVisibility(VISIBLE);
            mPullLoadMoreListener.onLoadMore();
        }
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
