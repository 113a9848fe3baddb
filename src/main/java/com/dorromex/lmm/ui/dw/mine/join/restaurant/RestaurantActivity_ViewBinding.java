/*
 * Wires RestaurantActivity's eight view fields and its single click handler to the views under a
 * source view, and reverses that in unbind. The four EditTexts and the address TextView are only
 * looked up and cast. The three photo views are both fields and click targets, while submit and
 * the address row are click targets only. Every listener forwards to onViewClicked, which tells
 * the views apart by id, and each clickable view is kept in a field so unbind can remove its
 * listener.
 */
package com.dorromex.lmm.ui.dw.mine.join.restaurant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.RectImageView;

public class RestaurantActivity_ViewBinding implements Unbinder {
  private RestaurantActivity target;

  private View view2131296567;

  private View view2131296576;

  private View view2131296563;

  private View view2131297167;

  private View view2131296626;

  @UiThread
  public RestaurantActivity_ViewBinding(RestaurantActivity target) {
    // Uses the decor view as the lookup root, so setContentView must run first, as loadViewLayout
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantActivity_ViewBinding(final RestaurantActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes these required lookups throw with the field's
    // name in the message.
    target.mEtRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'mEtRecommend'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtContracts = Utils.findRequiredViewAsType(source, R.id.et_contracts, "field 'mEtContracts'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RectImageView.class);
    view2131296567 = view;
    // Debouncing listeners ignore clicks that come in quick succession, so a fast double tap on a
    // photo slot fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_out, "field 'mIvOut' and method 'onViewClicked'");
    target.mIvOut = Utils.castView(view, R.id.iv_out, "field 'mIvOut'", RectImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in, "field 'mIvIn' and method 'onViewClicked'");
    target.mIvIn = Utils.castView(view, R.id.iv_in, "field 'mIvIn'", RectImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address text is only found here; taps are handled by the ll_address row bound below.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131296626 = view;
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
    RestaurantActivity target = this.target;
    // Guards against a second unbind; target is nulled straight after, so the guard trips on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners leaves no reference from these views back to
    // the activity.
    target.mEtRecommend = null;
    target.mEtName = null;
    target.mEtContracts = null;
    target.mEtPhone = null;
    target.mIvLicense = null;
    target.mIvOut = null;
    target.mIvIn = null;
    target.tvAddress = null;

    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
