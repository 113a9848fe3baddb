/*
 * Looks up BrandActivity's two bound view fields by resource id and assigns them, and clears them
 * again on unbind. The one-argument constructor searches under the window's decor view, so the
 * content view must already be set. findRequiredViewAsType fails when a view is missing or of the
 * wrong type.
 */
package com.dorromex.lmm.ui.dw.home.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvBrand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // unbind nulls target after its first run, so calling it a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rvBrand = null;
  }
}
