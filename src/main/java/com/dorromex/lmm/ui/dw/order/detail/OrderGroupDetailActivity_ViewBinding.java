/*
 * Connects OrderGroupDetailActivity's annotated fields and click handler to the views of its
 * layout, following the ButterKnife binding pattern. The constructor looks up each view by id in
 * the source view, casts it to the field's type and assigns it to the activity. It also attaches a
 * debouncing listener that forwards iv_back, tv_invite and tv_copy clicks to OnClick. unbind
 * reverses all of this once: it clears every field and listener and drops the target.
 */
package com.dorromex.lmm.ui.dw.order.detail;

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

public class OrderGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderGroupDetailActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners. tv_copy has no field
   * on the activity, so tvCopyView is its only reference here.
   */
  private View ivBackView;

  private View inviteView;

  private View tvCopyView;

  /**
   * With no source given, views are searched in the activity's window decor view, which holds the
   * whole content layout.
   */
  @UiThread
  public OrderGroupDetailActivity_ViewBinding(OrderGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderGroupDetailActivity_ViewBinding(final OrderGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type. The layout and the fields must therefore stay in step.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    // findRequiredView followed by castView is used where one view needs both a field and a click
    // listener, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps. doClick passes the tapped view on so
    // OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivGroupStatus = Utils.findRequiredViewAsType(source, R.id.iv_group_status, "field 'ivGroupStatus'", ImageView.class);
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
    target.tvGroupStatusDetail = Utils.findRequiredViewAsType(source, R.id.tv_group_status_detail, "field 'tvGroupStatusDetail'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'OnClick'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    inviteView = view;
    // setOrderDetail later replaces this listener with its own on tv_invite. unbind still clears
    // whichever listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_price, "field 'tvFullPrice'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvSendMethod = Utils.findRequiredViewAsType(source, R.id.tv_send_method, "field 'tvSendMethod'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderMark = Utils.findRequiredViewAsType(source, R.id.tv_order_mark, "field 'tvOrderMark'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // tv_copy is bound only for its click. No field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'OnClick'");
    tvCopyView = view;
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
    OrderGroupDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.llTime = null;
    target.llSend = null;
    target.ivBack = null;
    target.ivGroupStatus = null;
    target.tvGroupStatus = null;
    target.tvGroupStatusDetail = null;
    target.tvGroupNum = null;
    target.recyclerView = null;
    target.tvInvite = null;
    target.tvStoreName = null;
    target.ivImg = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvFullPrice = null;
    target.tvSendTime = null;
    target.tvReceiveAddress = null;
    target.tvSendMethod = null;
    target.tvOrderCode = null;
    target.tvPayMethod = null;
    target.tvOrderTime = null;
    target.tvOrderMark = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
