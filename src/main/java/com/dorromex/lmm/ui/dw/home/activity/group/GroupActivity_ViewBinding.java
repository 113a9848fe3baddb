/*
 * Binds GroupActivity's recyclerView and smartRefresh fields to views looked up by id in a root
 * view, and unbind() sets them back to null. The one-argument constructor searches the window's
 * decor view, so the activity's content view must be set before the binding is created.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // Target is set to null right after this check, so a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
