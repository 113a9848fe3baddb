/*
 * Binds GroupDetailActivity's view fields to views found under a root view, and routes clicks on
 * six ids to the activity's OnClick method. The constructor resolves each view and stores it in
 * the target; clickable views are also kept here. unbind later clears the target's fields and
 * detaches those listeners. A binding can be cleared only once.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorromex.lmm.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View tvStoreView;

  private View tvServiceView;

  private View tvBuyAloneView;

  private View tvBuyGroupView;

  private View toolbarBackView;

  private View ivShareView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as it is when
    // setContentView precedes the bind call in loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // For clickable fields, the view is looked up once, then cast into the field, remembered for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'OnClick'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    tvStoreView = view;
    // The debouncing listener filters out rapid repeated taps before forwarding the click to the
    // activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'OnClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_alone, "field 'tvBuyAlone' and method 'OnClick'");
    target.tvBuyAlone = Utils.castView(view, R.id.tv_buy_alone, "field 'tvBuyAlone'", TextView.class);
    tvBuyAloneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_group, "field 'tvBuyGroup' and method 'OnClick'");
    target.tvBuyGroup = Utils.castView(view, R.id.tv_buy_group, "field 'tvBuyGroup'", TextView.class);
    tvBuyGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.llMoreGroup = Utils.findRequiredViewAsType(source, R.id.ll_more_group, "field 'llMoreGroup'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    // toolbar_back and iv_share have no field in the activity; they are bound only for their
    // click.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so this binding no longer holds the activity.
    this.target = null;

    target.tvName = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.tvPriceOld = null;
    target.tvCount = null;
    target.tvPeople = null;
    target.tvStore = null;
    target.tvService = null;
    target.tvBuyAlone = null;
    target.tvBuyGroup = null;
    target.tvGroupNum = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.llMoreGroup = null;
    target.llBottom = null;
    target.banner = null;

    // Detaching each listener removes the views' last references back to the activity through this
    // binding.
    tvStoreView.setOnClickListener(null);
    tvStoreView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvBuyAloneView.setOnClickListener(null);
    tvBuyAloneView = null;
    tvBuyGroupView.setOnClickListener(null);
    tvBuyGroupView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
