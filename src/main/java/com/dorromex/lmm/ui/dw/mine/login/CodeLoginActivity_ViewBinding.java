/*
 * Looks up this screen's views by id, stores the four annotated fields on a CodeLoginActivity and
 * sends clicks on six views to its single OnClick method. Each clickable view is kept in its own
 * field so that unbind can remove its listener later, and unbind may be called only once.
 */
package com.dorromex.lmm.ui.dw.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View view2131297141;

  private View view2131297176;

  private View view2131297071;

  private View view2131297072;

  private View view2131297049;

  private View view2131296687;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if no view has that id or the view has another type, and the
    // message names the field.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'OnClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131297141 = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished with the first, across all such views, so a double tap cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_register, "field 'tvToolbarRegister' and method 'OnClick'");
    target.tvToolbarRegister = Utils.castView(view, R.id.tv_toolbar_register, "field 'tvToolbarRegister'", TextView.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The activity has no field for these views, only their click handler, so they are held only
    // here.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClick'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_title, "method 'OnClick'");
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'OnClick'");
    view2131296687 = view;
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
    CodeLoginActivity target = this.target;
    // A second unbind fails with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners means neither side keeps the other alive
    // after unbinding.
    target.etUser = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvToolbarRegister = null;

    view2131297141.setOnClickListener(null);
    view2131297141 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
  }
}
