/* Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which Maven Central does not serve:
 * only the members this app calls, written from its callers; asks Android through a headless
 * support Fragment. */
package com.tbruyelle.rxpermissions2;

/**
 * The outcome for one permission name.
 */
public class Permission {

    public final String name;
    /**
     * No shouldShowRequestPermissionRationale field, unlike the library's.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
