/*
 * Wires a ReportActivity to its layout: it fills the four view fields and sends clicks on the add
 * image and the submit text to the activity's OnClick, which switches on the view id. The submit
 * view is bound only for its listener, so it has no activity field, but its reference is kept so
 * unbind can detach it. unbind nulls the fields and the listeners, and fails if it is called a
 * second time.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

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

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View mImgAddView;

  private View mTvSubmitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'OnClick'");
    target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
    mImgAddView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another, so a
    // quick double tap on add or submit yields one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.etStore = Utils.findRequiredViewAsType(source, R.id.et_store, "field 'etStore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    mTvSubmitView = view;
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAdd = null;
    target.ivStore = null;
    target.tvStore = null;
    target.etStore = null;

    mImgAddView.setOnClickListener(null);
    mImgAddView = null;
    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
  }
}
