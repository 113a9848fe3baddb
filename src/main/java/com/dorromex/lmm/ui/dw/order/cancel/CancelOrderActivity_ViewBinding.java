/*
 * Binds the cancel screen's views and click handlers by resource id and releases them again in
 * unbind. Both the photo view and the submit button send their clicks through debouncing listeners
 * to CancelOrderActivity.OnClick, which switches on the view id.
 */
package com.dorromex.lmm.ui.dw.order.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View ivPhotoView;
  private View tvSubmitView;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity activity) {
    // Binds against the activity's whole decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id or the view has the wrong type, so the
    // layout and these fields must change together.
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button has no field; only its view is kept so unbind can remove its listener.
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
    CancelOrderActivity target = this.target;
    // A second unbind fails here, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReason = null;
    target.etReason = null;
    target.ivPhoto = null;

    // Removing the listeners means the views no longer hold the activity after unbind.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
