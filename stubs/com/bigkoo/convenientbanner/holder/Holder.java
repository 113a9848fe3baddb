/* Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the view of one banner page.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
