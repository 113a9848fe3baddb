/*
 * Looks up the views of a StoreSearchActivity inside a root view, stores them in the activity's
 * fields, and routes taps on four of them to the activity's single OnClick method. The constructor
 * does every lookup at once. unbind reverses it by clearing the activity's fields and detaching
 * the listeners, and it may run only once per binding. The back arrow and the search button get no
 * field on the activity, so they are held only here, which lets unbind remove their listeners.
 */
package com.dorromex.lmm.ui.dw.home.store.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other three View fields below serve the
   * same purpose.
   */
  private View tvSettleView;

  private View rlCarView;

  private View toolbarBackView;

  private View tvSearchView;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", PullLoadMoreRecyclerView.class);
    target.tvSendTag = Utils.findRequiredViewAsType(source, R.id.tv_send_tag, "field 'tvSendTag'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The view is found first and cast second because the same view needs both a field on the
    // activity and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'OnClick'");
    target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    tvSettleView = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so a
    // double tap runs OnClick once. OnClick tells its four sources apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'OnClick'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The back arrow has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChoose = null;
    target.ivSearch = null;
    target.rvProduct = null;
    target.tvSendTag = null;
    target.tvTotalMoney = null;
    target.tvSettle = null;
    target.ivCart = null;
    target.tvCarNum = null;
    target.rlCar = null;
    target.bottomSheet = null;
    target.etSearch = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views stop keeping it reachable.
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
