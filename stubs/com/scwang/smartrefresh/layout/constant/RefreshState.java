/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which Maven Central does
   not serve: only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.constant;

/**
 * What a SmartRefreshLayout is doing: nothing, refreshing (header shown) or loading more
 * (footer shown).
 */
public enum RefreshState {
    /**
     * The library's enum also has pull, release and finish states.
     */
    None,
    Refreshing,
    Loading
}
