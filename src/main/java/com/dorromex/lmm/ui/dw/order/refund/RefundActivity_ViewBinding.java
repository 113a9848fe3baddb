/*
 * Binds RefundActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's field, and routes clicks on the photo, the
 * all-choose row and the submit button into the activity's OnClick through debounced listeners.
 * unbind reverses this by nulling the activity fields and detaching the listeners, and it may run
 * only once.
 */
package com.dorromex.lmm.ui.dw.order.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View ivPhotoView;

  private View llAllChooseView;

  private View tvSubmitView;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; this is
    // why loadViewLayout binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, naming the field, if the id is missing from the layout or
    // has the wrong type.
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.ivAllChoose = Utils.findRequiredViewAsType(source, R.id.iv_all_choose, "field 'ivAllChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // Kept so unbind can remove the listener later.
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_all_choose, "method 'OnClick'");
    llAllChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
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
    RefundActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReason = null;
    target.rvProduct = null;
    target.ivAllChoose = null;
    target.ivPhoto = null;
    target.tvMoney = null;
    target.etReason = null;

    // Detaching the listeners stops these views from holding a reference back to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    llAllChooseView.setOnClickListener(null);
    llAllChooseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
