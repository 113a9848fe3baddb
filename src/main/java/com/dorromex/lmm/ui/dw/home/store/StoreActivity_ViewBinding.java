/*
 * Connects a StoreActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field, and routes clicks on seven views to the activity's single
 * OnClick method through debounced listeners. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may be called only once. The seven clickable views are also kept
 * here so that unbind can reach them, including the three that have no field on the activity.
 */
package com.dorromex.lmm.ui.dw.home.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.dorromex.lmm.R;

public class StoreActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind detects a second call.
   */
  private StoreActivity target;

  /**
   * These are held only so that unbind can remove each view's click listener. The last three have
   * no matching field on the activity.
   */
  private View rlCarView;
  private View ivCollectView;
  private View tvSettleView;
  private View ivShopPhoneView;
  private View toolbarBackView;
  private View ivShareView;
  private View ivSearchView;

  @UiThread
  public StoreActivity_ViewBinding(StoreActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window. The content view must already be set, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreActivity_ViewBinding(final StoreActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.llStoreBar = Utils.findRequiredViewAsType(source, R.id.ll_store_bar, "field 'llStoreBar'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.fbTag = Utils.findRequiredViewAsType(source, R.id.fb_tag, "field 'fbTag'", FlexboxLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Views that are both a field and a click target follow three steps: find the view once, cast
    // it for the field, and keep it for unbind. The same steps repeat for iv_collect, tv_settle
    // and iv_shop_phone.
    View viewCar = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'OnClick'");
    target.rlCar = Utils.castView(viewCar, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    rlCarView = viewCar;
    // The debouncing listener ignores further clicks until the main thread runs its queued
    // re-enable. A quick double tap on the cart therefore calls OnClick only once.
    viewCar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls this same method. It receives the clicked view, so it can tell
        // the sources apart, for example by id.
        target.OnClick(p0);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreContent = Utils.findRequiredViewAsType(source, R.id.tv_store_content, "field 'tvStoreContent'", TextView.class);
    View viewCollect = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'OnClick'");
    target.ivCollect = Utils.castView(viewCollect, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = viewCollect;
    viewCollect.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSendTag = Utils.findRequiredViewAsType(source, R.id.tv_send_tag, "field 'tvSendTag'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    View viewSettle = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'OnClick'");
    target.tvSettle = Utils.castView(viewSettle, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    tvSettleView = viewSettle;
    viewSettle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.tvCod = Utils.findRequiredViewAsType(source, R.id.tv_cod, "field 'tvCod'", TextView.class);
    View viewShopPhone = Utils.findRequiredView(source, R.id.iv_shop_phone, "field 'ivShopPhone' and method 'OnClick'");
    target.ivShopPhone = Utils.castView(viewShopPhone, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
    ivShopPhoneView = viewShopPhone;
    viewShopPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last three views are click targets only, with no activity field. They are looked up
    // without a cast and share this one local.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'OnClick'");
    ivSearchView = view;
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
    StoreActivity target = this.target;
    // A second unbind throws instead of doing nothing, because every field would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity.
    this.target = null;

    // Nulling these drops the activity's references to the layout's views.
    target.llStoreBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.fbTag = null;
    target.llBottom = null;
    target.rlCar = null;
    target.bottomSheet = null;
    target.tvRest = null;
    target.ivStore = null;
    target.ivBrand = null;
    target.tvStoreName = null;
    target.tvStoreContent = null;
    target.ivCollect = null;
    target.tvSendTag = null;
    target.tvTotalMoney = null;
    target.tvSettle = null;
    target.ivCart = null;
    target.tvCarNum = null;
    target.tvClassify = null;
    target.tvCod = null;
    target.ivShopPhone = null;

    // Listeners are detached because each one captures target, and through its view it would keep
    // the activity reachable.
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvSettleView.setOnClickListener(null);
    tvSettleView = null;
    ivShopPhoneView.setOnClickListener(null);
    ivShopPhoneView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
