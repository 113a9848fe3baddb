/*
 * Connects OrderFragment's fields to the views in its inflated layout. Taps on the three filter
 * buttons and the service icon are routed to OrderFragment.OnClick. The constructor finds each
 * view by id, failing if a required view is missing or of the wrong type. It keeps the clickable
 * views so unbind can detach their listeners. unbind nulls the fragment's view fields and
 * listeners, and may run only once.
 */
package com.dorromex.lmm.ui.dw.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.OrderTabBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private OrderFragment target;

  /**
   * Kept with the other clickable views only so unbind can remove their click listeners.
   */
  private View llAllView;

  private View llOnlineView;

  private View llCashView;

  private View ivServiceView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.orderTabBar = Utils.findRequiredViewAsType(source, R.id.order_tab_bar, "field 'orderTabBar'", OrderTabBar.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'OnClick'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    // The listener passes the tapped view to OnClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_online, "field 'llOnline' and method 'OnClick'");
    target.llOnline = Utils.castView(view, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    llOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'OnClick'");
    target.llCash = Utils.castView(view, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    llCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.ivCash = Utils.findRequiredViewAsType(source, R.id.iv_cash, "field 'ivCash'", ImageView.class);
    // The service icon gets a click listener but no field, since the fragment never reads it.
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'OnClick'");
    ivServiceView = view;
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
    OrderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTabBar = null;
    target.rvOrder = null;
    target.smartRefresh = null;
    target.llAll = null;
    target.tvAll = null;
    target.ivAll = null;
    target.llOnline = null;
    target.tvOnline = null;
    target.ivOnline = null;
    target.llCash = null;
    target.tvCash = null;
    target.ivCash = null;

    // Listeners are cleared so the views no longer hold callbacks into the fragment.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llOnlineView.setOnClickListener(null);
    llOnlineView = null;
    llCashView.setOnClickListener(null);
    llCashView = null;
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
  }
}
