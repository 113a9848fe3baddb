package com.dorromex.lmm.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Marker for presenters; V is the view the presenter talks to.
 */
public interface BasePresenter<V> {

    /**
     * Shared request parameters: each request clears it, puts its own keys and hands it to
     * EncryptionUtil.encryption.
     */
    Map<String, String> map = new HashMap<>();
}
