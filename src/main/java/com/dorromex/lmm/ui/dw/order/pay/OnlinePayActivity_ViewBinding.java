/*
 * Connects OnlinePayActivity to its layout. The constructor finds each view by id, casts it into
 * the activity's matching field, and attaches click listeners to the confirm button and the two
 * payment rows, all of which forward to OnClick. The one-argument constructor searches from the
 * window's decor view. The clickable views are kept in fields so that unbind can detach their
 * listeners after it clears the activity's fields.
 */
package com.dorromex.lmm.ui.dw.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
  private OnlinePayActivity target;

  private View view2131297024;

  private View view2131296858;

  private View view2131296857;

  @UiThread
  public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or has a
    // different view type, so a layout change points to the field it broke.
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvSurPlus = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurPlus'", TextView.class);
    target.tvSurPlusTag = Utils.findRequiredViewAsType(source, R.id.tv_surplus_tag, "field 'tvSurPlusTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The confirm button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'OnClick'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    view2131297024 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap does not reach OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'OnClick'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'OnClick'");
    view2131296857 = view;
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
    OnlinePayActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZfb = null;
    target.ivWx = null;
    target.tvSurPlus = null;
    target.tvSurPlusTag = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvConfirmPay = null;
    target.rlInfo = null;

    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
  }
}
