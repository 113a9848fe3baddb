/*
 * Connects SettingActivity's views to its fields and its click method. It looks up each view under
 * the given root, assigns tvLogout, tvCash and rlModify, and gives five views a debouncing
 * listener that forwards to target.OnClick, which switches on the view id. Each clickable view is
 * also kept in a field so that unbind can detach its listener, and unbind may run only once.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvLogoutView;
  private View rlModifyView;
  private View rlFeedbackView;
  private View rlAboutView;
  private View tvClearView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // the method for that error. tv_logout is both a field and a click target, so the same view is
    // cast and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'OnClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tvCash only shows text, so it gets a typed lookup and no stored view or listener.
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'OnClick'");
    target.rlModify = Utils.castView(view, R.id.rl_modify, "field 'rlModify'", RelativeLayout.class);
    rlModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_feedback, rl_about and tv_clear have no field in the activity; they are looked up only to
    // attach clicks.
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'OnClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'OnClick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'OnClick'");
    tvClearView = view;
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
    SettingActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogout = null;
    target.tvCash = null;
    target.rlModify = null;

    // Removing the listeners drops the anonymous objects that hold a reference to the activity.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlModifyView.setOnClickListener(null);
    rlModifyView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
