/*
 * Wires StoreClassifyActivity for ButterKnife: the constructor finds both RecyclerViews and the
 * submit view under the given root, failing if one is missing or of the wrong type, and routes
 * submit clicks through a debouncing listener to onViewClicked; unbind clears all of it.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class StoreClassifyActivity_ViewBinding implements Unbinder {
  private StoreClassifyActivity target;

  private View view2131297167;

  @UiThread
  public StoreClassifyActivity_ViewBinding(StoreClassifyActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassifyActivity_ViewBinding(final StoreClassifyActivity target, View source) {
    this.target = target;

    View view;
    target.rvPrimary = Utils.findRequiredViewAsType(source, R.id.rv_primary, "field 'rvPrimary'", RecyclerView.class);
    target.rvSecondary = Utils.findRequiredViewAsType(source, R.id.rv_secondary, "field 'rvSecondary'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreClassifyActivity target = this.target;
    // unbind may run once only; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrimary = null;
    target.rvSecondary = null;

    // Dropping the listener removes the view's reference to the anonymous class that captured the
    // activity.
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
  }
}
