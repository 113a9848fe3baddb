/*
 * Binds the views of the order-editing screen to the activity's fields and sends clicks on five
 * views to the activity's onViewClicked, in the Butterknife Unbinder style. The constructor looks
 * up each required view under the source view. It assigns the typed views straight into the target
 * and keeps the clickable ones in private fields. unbind later nulls the target's fields and
 * detaches those listeners. The binding must be created after the activity's content view is set,
 * and unbind can succeed only once.
 */
package com.dorromex.lmm.ui.dw.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class EditOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private EditOrderInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the activity gets no
   * field for them.
   */
  private View llCommon;

  private View rlTime;

  private View tvSubmit;

  private View rlBack;

  private View rlAddress;

  @UiThread
  public EditOrderInfoActivity_ViewBinding(EditOrderInfoActivity target) {
    // Binds against the window's decor view, so every id is searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderInfoActivity_ViewBinding(final EditOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mImgCommon = Utils.findRequiredViewAsType(source, R.id.img_common, "field 'mImgCommon'", ImageView.class);
    target.mTvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'mTvCommon'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_price, "field 'tvFullPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    // All five clickable views share one handler; onViewClicked receives the clicked view and has
    // to tell them apart from that argument.
    view = Utils.findRequiredView(source, R.id.ll_common, "method 'onViewClicked'");
    llCommon = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method keep using the
    // target after the binding is marked cleared.
    EditOrderInfoActivity target = this.target;
    // A second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mEtRemark = null;
    target.mTvRemark = null;
    target.mImgCommon = null;
    target.mTvCommon = null;
    target.tvStoreName = null;
    target.ivImg = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvFullPrice = null;
    target.tvCount = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvAddAddress = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through these views.
    llCommon.setOnClickListener(null);
    llCommon = null;
    rlTime.setOnClickListener(null);
    rlTime = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
    rlBack.setOnClickListener(null);
    rlBack = null;
    rlAddress.setOnClickListener(null);
    rlAddress = null;
  }
}
