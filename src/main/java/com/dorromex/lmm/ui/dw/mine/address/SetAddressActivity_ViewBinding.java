/*
 * Connects SetAddressActivity's annotated fields and its OnClick handler to the layout's views,
 * and undoes that in unbind. The constructor looks up the default toggle, name, phone, address and
 * door fields. It also looks up the address row and the submit button, which get click listeners
 * only. All three clickable views send their clicks through debouncing listeners to the same
 * OnClick, which switches on the view id. unbind nulls the fields, removes the listeners and
 * throws if called a second time.
 */
package com.dorromex.lmm.ui.dw.mine.address;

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

public class SetAddressActivity_ViewBinding implements Unbinder {
  private SetAddressActivity target;

  /**
   * Held only so unbind can detach their listeners; the address row and submit button have no
   * field in the activity.
   */
  private View ivDefaultView;
  private View rlAddressView;
  private View tvSubmitView;

  @UiThread
  public SetAddressActivity_ViewBinding(SetAddressActivity target) {
    // Looks under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAddressActivity_ViewBinding(final SetAddressActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'ivDefault' and method 'OnClick'");
    target.ivDefault = Utils.castView(view, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDoor = Utils.findRequiredViewAsType(source, R.id.et_door, "field 'etDoor'", EditText.class);
    // Required even though no field holds it, so a layout without this view fails here.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'OnClick'");
    rlAddressView = view;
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
    SetAddressActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDefault = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etDoor = null;

    // Removing the listeners drops their reference to the activity.
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
