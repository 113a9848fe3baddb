/* Stand-in for OkGo 3 (com.lzy.okgo), which Maven Central does not serve: only the members this app
 * calls, written from its callers. */
package com.lzy.okgo.cache;

/**
 * Only the mode the app names; every request goes to the network.
 */
public enum CacheMode {
    NO_CACHE
}
