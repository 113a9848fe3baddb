/*
 * Connects a long-click on the keyboard delete key inside source to target.onLongClick, and
 * removes that link again in unbind.
 */
package com.dorromex.lmm.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class PayPasswordView_ViewBinding implements Unbinder {
  private PayPasswordView target;

  private View payKeyboardDelView;

  @UiThread
  public PayPasswordView_ViewBinding(final PayPasswordView target, View source) {
    this.target = target;

    View view;
    // Fails if the view is not found in source; the quoted text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_del, "method 'onLongClick'");
    payKeyboardDelView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordView target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    payKeyboardDelView.setOnLongClickListener(null);
    payKeyboardDelView = null;
  }
}
