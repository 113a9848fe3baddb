/*
 * Wires the confirm screen's views into the fields of ActivityConfirmActivity and routes taps on
 * five views to its onViewClicked, and unbind undoes both. The constructor searches the given root
 * for every view, so it must run on the UI thread after the layout is set. Unbind reverses the
 * work once. The five clickable views are kept in this object's own fields so their listeners can
 * be detached later.
 */
package com.dorromex.lmm.ui.dw.home.activity;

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

public class ActivityConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ActivityConfirmActivity target;

  /**
   * Each of these five fields keeps a clickable view only so that unbind can remove the listener
   * attached to it.
   */
  private View llCommonView;

  private View rlTimeView;

  private View tvSubmitView;

  private View rlBackView;

  private View rlAddressView;

  @UiThread
  public ActivityConfirmActivity_ViewBinding(ActivityConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConfirmActivity_ViewBinding(final ActivityConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException carrying the quoted description if the
    // id is absent from source. The typed variant also fails when the view is not of the given
    // class.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mRlSendInfo = Utils.findRequiredViewAsType(source, R.id.rl_send_info, "field 'mRlSendInfo'", RelativeLayout.class);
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
    // All five clickable views share one handler, and onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_common, "method 'onViewClicked'");
    llCommonView = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so a fast double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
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
    ActivityConfirmActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call trips the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once unbound.
    target.vTop = null;
    target.mLlRemark = null;
    target.mRlSendInfo = null;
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

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through target.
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
