/*
 * Connects a ConfirmActivity to its inflated layout. The constructor looks up each required view
 * by resource id and stores it in the matching activity field. It also attaches debounced click
 * listeners that all route to the activity's single onViewClicked handler. The views that carry
 * listeners are kept here so that unbind can detach them. unbind then nulls every activity field
 * and listener, and it may run only once, because a second call throws once target has been
 * cleared.
 */
package com.dorromex.lmm.ui.dw.home.store.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect that bindings
   * were already cleared.
   */
  private ConfirmActivity target;

  /**
   * Views that received a click listener, held so unbind can remove each listener; llAppointment
   * is also written to an activity field, while the other five are not.
   */
  private View llAppointmentView;
  private View llCommonView;
  private View rlTimeView;
  private View tvSubmitView;
  private View rlBackView;
  private View rlAddressView;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole activity
   * window; the content must already be set, or the required lookups throw.
   */
  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mImgAppointment = Utils.findRequiredViewAsType(source, R.id.img_appointment, "field 'mImgAppointment'", ImageView.class);
    target.mTvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'mTvAppointment'", TextView.class);
    target.mImgCommon = Utils.findRequiredViewAsType(source, R.id.img_common, "field 'mImgCommon'", ImageView.class);
    target.mTvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'mTvCommon'", TextView.class);
    target.rlFullReduction = Utils.findRequiredViewAsType(source, R.id.rl_full_reduction, "field 'rlFullReduction'", RelativeLayout.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_price, "field 'tvFullPrice'", TextView.class);
    target.rlFirstReduction = Utils.findRequiredViewAsType(source, R.id.rl_first_reduction, "field 'rlFirstReduction'", RelativeLayout.class);
    target.tvFirstPrice = Utils.findRequiredViewAsType(source, R.id.tv_first_price, "field 'tvFirstPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // ll_appointment is both stored in a field and clickable, so it is found once, cast
    // separately, and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_appointment, "field 'llAppointment' and method 'onViewClicked'");
    target.llAppointment = Utils.castView(view, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    llAppointmentView = view;
    // DebouncingOnClickListener drops clicks that arrive while another debounced click is still
    // being handled, so rapid double taps reach onViewClicked once; the handler tells the buttons
    // apart by the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    target.rlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'rlBook'", RelativeLayout.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.etWallet = Utils.findRequiredViewAsType(source, R.id.et_wallet, "field 'etWallet'", EditText.class);
    target.tvWalletPrice = Utils.findRequiredViewAsType(source, R.id.tv_wallet_price, "field 'tvWalletPrice'", TextView.class);
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    // ll_common, rl_time, tv_submit, rl_back and rl_address get only a click listener and no
    // activity field, and are looked up without a type check.
    view = Utils.findRequiredView(source, R.id.ll_common, "method 'onViewClicked'");
    llCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields again and call
    // setOnClickListener on view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the guard above trips on any later call.
    this.target = null;

    target.mTvTime = null;
    target.llProduct = null;
    target.mEtRemark = null;
    target.mTvRemark = null;
    target.mImgAppointment = null;
    target.mTvAppointment = null;
    target.mImgCommon = null;
    target.mTvCommon = null;
    target.rlFullReduction = null;
    target.tvFullPrice = null;
    target.rlFirstReduction = null;
    target.tvFirstPrice = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvShopName = null;
    target.llAppointment = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvAddAddress = null;
    target.rlBook = null;
    target.tvBook = null;
    target.etWallet = null;
    target.tvWalletPrice = null;
    target.llWallet = null;

    // Detaching drops the anonymous listeners, which hold the activity through the final target
    // parameter.
    llAppointmentView.setOnClickListener(null);
    llAppointmentView = null;
    llCommonView.setOnClickListener(null);
    llCommonView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
