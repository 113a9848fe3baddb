/*
 * Connects AddressActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor looks up the add-address text view and the recycler view
 * under the given root. It routes clicks on the add-address view to the activity's OnClick through
 * a debouncing listener. unbind clears the fields and the listener, and may run only once.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View tvAddAddressView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'OnClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddAddress = null;
    target.rvAddress = null;

    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
