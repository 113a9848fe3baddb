/*
 * Connects SendAreaActivity's three RecyclerView fields to the views with ids rv_province, rv_city
 * and rv_area, found under the window's decor view or a given root view, and clears them again on
 * unbind.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class SendAreaActivity_ViewBinding implements Unbinder {
  private SendAreaActivity target;

  @UiThread
  public SendAreaActivity_ViewBinding(SendAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAreaActivity_ViewBinding(SendAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RecyclerView,
    // naming the field in the message.
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    target.mRvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'mRvArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAreaActivity target = this.target;
    // A second unbind throws because target is cleared on the first; nulling the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;
    target.mRvCity = null;
    target.mRvArea = null;
  }
}
