/*
 * Connects JoinActivity's annotated fields and click handler to views found under a source view,
 * and undoes that in unbind. The constructor looks up each view by id, casts it where a field type
 * is needed, and installs debouncing listeners that forward to OnClick. The two view fields are
 * kept only so unbind can detach those listeners.
 */
package com.dorromex.lmm.ui.dw.mine.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View view2131297124;

  private View view2131297168;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    // With no source given, lookups run against the window's decor view, so the layout must
    // already be set, as loadViewLayout does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    target.rlRestaurant = Utils.findRequiredViewAsType(source, R.id.rl_restaurant, "field 'rlRestaurant'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_restaurant, "field 'tvRestaurant' and method 'OnClick'");
    target.tvRestaurant = Utils.castView(view, R.id.tv_restaurant, "field 'tvRestaurant'", TextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_supplier, "method 'OnClick'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRestaurant = null;
    target.tvRestaurant = null;

    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
  }
}
