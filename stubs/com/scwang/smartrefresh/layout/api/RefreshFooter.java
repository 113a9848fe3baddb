/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which Maven Central does
   not serve: only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.api;

/**
 * Shown below the content while loading more, or to say there is nothing more.
 */
public interface RefreshFooter extends RefreshInternal {

    /** Returns whether the footer shows the state. */
    boolean setNoMoreData(boolean noMoreData);
}
