/*
 * Binds the activity's annotated fields to views found under a root view and routes clicks on five
 * views to SeckillDetailActivity.OnClick. The constructor must run before any bound field is used.
 * unbind undoes it, clearing every field and removing every click listener it set. Each lookup
 * fails with an exception when the layout lacks the id or the view has another type.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorromex.lmm.R;

public class SeckillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private SeckillDetailActivity target;

  /**
   * These five fields keep the views that were given click listeners, so unbind can remove those
   * listeners again.
   */
  private View view2131297163;

  private View view2131297149;

  private View view2131297003;

  private View view2131296970;

  private View view2131296593;

  @UiThread
  public SeckillDetailActivity_ViewBinding(SeckillDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillDetailActivity_ViewBinding(final SeckillDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // tv_store, tv_service and tv_buy are each found once and serve both as typed fields and as
    // click targets.
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'OnClick'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    view2131297163 = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first, so a fast double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'OnClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'OnClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    // The toolbar back and share views get no field, and only their click listeners are kept.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running on fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.tvName = null;
    target.tvStock = null;
    target.tvCount = null;
    target.tvStore = null;
    target.tvService = null;
    target.tvBuy = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.llBottom = null;
    target.banner = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.progressBar = null;
    target.tvSale = null;

    // The listeners hold the activity, so removing them drops the views' references back to it.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
