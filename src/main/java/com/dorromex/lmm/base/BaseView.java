package com.dorromex.lmm.base;

/**
 * Callbacks every MVP view gets from its presenter.
 */
public interface BaseView {

    /**
     * No data, or the session is no longer valid (return code 106).
     */
    void onEmpty();

    /**
     * The request failed in transport.
     */
    void onNetError();
}
