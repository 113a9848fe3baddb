/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which Maven Central does
   not serve: only the members this app calls, written from its callers. */
package com.scwang.smartrefresh.layout.api;

/**
 * Shown above the content while refreshing.
 */
public interface RefreshHeader extends RefreshInternal {
}
