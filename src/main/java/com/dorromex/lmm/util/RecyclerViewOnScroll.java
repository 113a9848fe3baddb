/*
 * Scroll listener that drives a PullLoadMoreRecyclerView. On each scroll it finds the first and
 * last visible positions for grid, linear or staggered layouts. It enables swipe-to-refresh only
 * while the list is at its top. It calls loadMore once when a forward scroll reaches the last
 * item, and sets the isLoadMore flag first so later scroll events do not trigger again.
 */
package com.dorromex.lmm.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerViewOnScroll extends RecyclerView.OnScrollListener {
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public RecyclerViewOnScroll(PullLoadMoreRecyclerView mPullLoadMoreRecyclerView) {
        this.mPullLoadMoreRecyclerView = mPullLoadMoreRecyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItem = 0;
        int firstVisibleItem = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        // Grid is tested before linear because GridLayoutManager extends LinearLayoutManager. When
        // no item is fully visible the result is -1, so the code falls back to the last partly
        // visible item.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager mGridLayoutManager = ((GridLayoutManager) layoutManager);
            firstVisibleItem = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItem == -1) {
                lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLinearLayoutManager = ((LinearLayoutManager) layoutManager);
            firstVisibleItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            lastVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItem == -1) {
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager mStaggeredGridLayoutManager = ((StaggeredGridLayoutManager) layoutManager);
            // The array has one slot per span. It is then reused for the first-visible positions,
            // and only span 0's first position is kept.
            int[] lastPositions = new int[mStaggeredGridLayoutManager.getSpanCount()];
            mStaggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            lastVisibleItem = findMax(lastPositions);
            firstVisibleItem = mStaggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions)[0];
        }
        //解决上拉加载更多时与SwipeRefreshLayout的滑动冲突问题
        if (firstVisibleItem == 0 || firstVisibleItem == -1) {
            // A value of -1, meaning no item is fully visible, is treated like being at the top.
            // The pull-refresh setting must also allow it.
            if (mPullLoadMoreRecyclerView.getPullRefreshEnable())
                mPullLoadMoreRecyclerView.setSwipeRefreshEnable(true);
        } else {
            mPullLoadMoreRecyclerView.setSwipeRefreshEnable(false);
        }
        //判断手机滚动到底部继续加载.....
        if (mPullLoadMoreRecyclerView.getPushRefreshEnable() && !mPullLoadMoreRecyclerView.isRefresh()
                && mPullLoadMoreRecyclerView.isHasMore()&&lastVisibleItem == totalItemCount - 1) {
            if (!mPullLoadMoreRecyclerView.isLoadMore()) {
                // RecyclerViewUtil.isSlideToBottom must hold and the scroll must move forward. For
                // example, with 20 items, a last visible position of 19 equals 20 - 1, and a dy
                // greater than 0 starts one load.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView)&&(dx>0||dy>0)) {
                    mPullLoadMoreRecyclerView.setIsLoadMore(true);
                    //加载更多....
                    mPullLoadMoreRecyclerView.loadMore();
                }
            }
        }
    }

    //得到数组中的最大值
    private int findMax(int[] positions) {
        // Assumes at least one span, because an empty array would throw here.
        int max = positions[0];
        for (int value : positions) {
            max = value > max ? value : max;
        }
        return max;
    }



}
