/*
 * Looks up each view that RefundProcessActivity's fields need from the source view and assigns it
 * to the activity. It also routes clicks on rl_more to the activity's OnClick. The one-argument
 * constructor uses the activity window's decor view as that source. unbind reverses all of this by
 * nulling the fields and removing the click listener. It allows only one call.
 */
package com.dorromex.lmm.ui.dw.order.refund.process;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class RefundProcessActivity_ViewBinding implements Unbinder {
  private RefundProcessActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's rlMore field has been
   * nulled.
   */
  private View rlMoreView;

  @UiThread
  public RefundProcessActivity_ViewBinding(RefundProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundProcessActivity_ViewBinding(final RefundProcessActivity target, View source) {
    this.target = target;

    target.tvServiceIntervention = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvServiceIntervention'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    View view;
    // One lookup serves both the rlMore field and the click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'OnClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    rlMoreView = view;
    // The debouncing listener drops a click that follows too closely on another, so OnClick is not
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProcessActivity target = this.target;
    // A second unbind fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceIntervention = null;
    target.llProduct = null;
    target.llProcess = null;
    target.rlMore = null;
    target.tvRefundMoney = null;
    target.tvReason = null;
    target.tvMethod = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;
  }
}
