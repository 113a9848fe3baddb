/*
 * Binds the header holder's headView to the tv_header view when constructed, failing if that view
 * is missing, and clears the field on unbind. The target is nulled before its field is cleared.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class ProductAndHeadAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ProductAndHeadAdapter.HeaderViewHolder target;

  @UiThread
  public ProductAndHeadAdapter$HeaderViewHolder_ViewBinding(ProductAndHeadAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'headView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAndHeadAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
  }
}
