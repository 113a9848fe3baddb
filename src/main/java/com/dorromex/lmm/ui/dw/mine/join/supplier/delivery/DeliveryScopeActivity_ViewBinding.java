/*
 * ButterKnife binding for the delivery-scope activity. It finds the three RecyclerViews by id
 * under a root view and stores them in the activity's fields, and unbind clears those fields
 * again.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class DeliveryScopeActivity_ViewBinding implements Unbinder {
  private DeliveryScopeActivity target;

  @UiThread
  public DeliveryScopeActivity_ViewBinding(DeliveryScopeActivity target) {
    // With no root view given, the window's decor view is the root, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryScopeActivity_ViewBinding(DeliveryScopeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not a RecyclerView,
    // naming the quoted field in the message.
    target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'mRvProvince'", RecyclerView.class);
    target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRvCity'", RecyclerView.class);
    target.mRvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'mRvArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryScopeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProvince = null;
    target.mRvCity = null;
    target.mRvArea = null;
  }
}
