/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which Maven Central does not serve:
 * only the members this app calls, written from its callers; asks Android through a headless
 * support Fragment. */
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Requests runtime permissions for an activity and emits one Permission per requested name.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment existing = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new RxPermissionsFragment();
            manager.beginTransaction().add(existing, TAG).commitNow();
        }
        fragment = existing;
    }

    /**
     * Emits, in the order given, whether each permission is granted: at once for those already
     * granted up to the first that is not, after the system dialog for the rest; then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> fragment.request(permissions, emitter));
    }
}
