/*
 * Binds a QualificationActivity's two image views from its layout and sends clicks on both to the
 * activity's single onViewClicked handler, which tells them apart by the clicked view. The
 * constructor looks up, casts and stores each view, and keeps its own reference to it so unbind
 * can later detach the listener. unbind then clears the activity fields and the listeners, and may
 * be called only once.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class QualificationActivity_ViewBinding implements Unbinder {
  private QualificationActivity target;

  private View mBusinessView;

  private View mHygieneView;

  @UiThread
  public QualificationActivity_ViewBinding(QualificationActivity target) {
    // Uses the window's decor view as the root, so both ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_business, "field 'mImgBusiness' and method 'onViewClicked'");
    target.mImgBusiness = Utils.castView(view, R.id.img_business, "field 'mImgBusiness'", ImageView.class);
    mBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hygiene, "field 'mImgHygiene' and method 'onViewClicked'");
    target.mImgHygiene = Utils.castView(view, R.id.img_hygiene, "field 'mImgHygiene'", ImageView.class);
    mHygieneView = view;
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
    QualificationActivity target = this.target;
    // A second unbind finds target already null and fails here rather than touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBusiness = null;
    target.mImgHygiene = null;

    mBusinessView.setOnClickListener(null);
    mBusinessView = null;
    mHygieneView.setOnClickListener(null);
    mHygieneView = null;
  }
}
