/*
 * Binds MineFragment's views and click handling to its layout. The constructor looks up each view
 * id in the fragment's root view and stores the typed views in the fragment's fields. It routes
 * clicks on seventeen views to the fragment's single OnClick method and keeps each clickable view
 * here so its listener can be removed later. unbind must be called once, when the fragment's view
 * goes away. It clears the fragment's fields and all the listeners so neither side keeps the
 * other's views alive.
 */
package com.dorromex.lmm.ui.dw.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to detect a second call.
   */
  private MineFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Views that are merely
   * displayed are not kept here.
   */
  private View rlNotLoginView;
  private View rlLoginView;
  private View ivIdentifyView;
  private View llLevelView;
  private View llLoansView;
  private View ivMessageView;
  private View ivSetView;
  private View llFollowView;
  private View llCollectView;
  private View llFootView;
  private View llJoinView;
  private View llEvaluateView;
  private View llHelpView;
  private View llServiceView;
  private View llAddressView;
  private View llWalletView;
  private View llInviteView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in its message, when
    // the id is absent. A layout missing one of these views therefore fails at bind time instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_not_login, "field 'rlNotLogin' and method 'OnClick'");
    // castView checks that the found view is a RelativeLayout, so a view of another type also
    // fails here.
    target.rlNotLogin = Utils.castView(view, R.id.rl_not_login, "field 'rlNotLogin'", RelativeLayout.class);
    rlNotLoginView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run once after the first click, so a double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to one handler, which must tell the views apart by p0, for example by
        // its id.
        target.OnClick(p0);
      }
    });
    // The logged-in header gets the same handler as the logged-out one. Both are always bound.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'OnClick'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // have no click handler.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_identify, "field 'ivIdentify' and method 'OnClick'");
    target.ivIdentify = Utils.castView(view, R.id.iv_identify, "field 'ivIdentify'", ImageView.class);
    ivIdentifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvStartProgress = Utils.findRequiredViewAsType(source, R.id.tv_start_progress, "field 'tvStartProgress'", TextView.class);
    target.tvEndProgress = Utils.findRequiredViewAsType(source, R.id.tv_end_progress, "field 'tvEndProgress'", TextView.class);
    // Here the field name and the id differ: R.id.progress fills progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The level row is both a fragment field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'OnClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    // From here on the views only take clicks and have no fragment field, so there is no cast.
    // Only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_loans, "method 'OnClick'");
    llLoansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The message and settings icons are bound the same way.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'OnClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'OnClick'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The follow, collect and footprint rows all share OnClick.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'OnClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'OnClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foot, "method 'OnClick'");
    llFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "method 'OnClick'");
    llJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'OnClick'");
    llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'OnClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'OnClick'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'OnClick'");
    llWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each lookup is independent, so their order does not matter. This is the last clickable view.
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'OnClick'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * A subclass overriding unbind must call this one, so the fragment's fields and listeners still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding stops referring to the fragment.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, which the fragment
    // object can outlive.
    target.rlNotLogin = null;
    target.rlLogin = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivIdentify = null;
    target.tvWallet = null;
    target.tvOrderMoney = null;
    target.tvCoupon = null;
    target.ivHead = null;
    target.smartRefresh = null;
    target.ivLevel = null;
    target.tvStartProgress = null;
    target.tvEndProgress = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.llLevel = null;
    target.tvLevel = null;
    target.tvTag = null;
    target.tvCredit = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous class. The view reference is then dropped.
    rlNotLoginView.setOnClickListener(null);
    rlNotLoginView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    ivIdentifyView.setOnClickListener(null);
    ivIdentifyView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llLoansView.setOnClickListener(null);
    llLoansView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llFootView.setOnClickListener(null);
    llFootView = null;
    llJoinView.setOnClickListener(null);
    llJoinView = null;
    llEvaluateView.setOnClickListener(null);
    llEvaluateView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llWalletView.setOnClickListener(null);
    llWalletView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
  }
}
