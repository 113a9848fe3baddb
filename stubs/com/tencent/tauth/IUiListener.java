/* Stand-in for the QQ SDK (com.tencent.tauth), which Maven Central does not serve: only the members
 * this app calls, written from its callers. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
