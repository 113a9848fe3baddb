/*
 * Connects the seckill layout's views to the activity's fields and sends back-button clicks to
 * OnClick. Binding runs in the constructor; unbind clears every field and the click listener, and
 * may be called only once.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131296531;

  @UiThread
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    // With no root given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the id is missing or the view has a different
    // type, naming the field in the message.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerViewTime, "field 'recyclerViewTime'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131296531 = view;
    // Debouncing drops repeated clicks that arrive in quick succession before they reach OnClick.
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
    SeckillActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.recyclerViewTime = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.llTime = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;

    // Detaching the listener stops it from holding the activity after unbind.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}
