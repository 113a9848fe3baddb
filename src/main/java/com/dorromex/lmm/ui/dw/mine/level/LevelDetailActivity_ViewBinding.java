/*
 * Wires LevelDetailActivity for ButterKnife: the constructor finds the level image, the two texts,
 * the progress bar and the info container under the given root, failing if any is missing or of
 * the wrong type, and unbind sets those fields back to null. No click listeners are bound here.
 */
package com.dorromex.lmm.ui.dw.mine.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class LevelDetailActivity_ViewBinding implements Unbinder {
  private LevelDetailActivity target;

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity target) {
    // Takes the window's decor view as the root, so the content view must be set before binding,
    // as loadViewLayout does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelDetailActivity_ViewBinding(LevelDetailActivity target, View source) {
    this.target = target;

    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvLevelTag = Utils.findRequiredViewAsType(source, R.id.tv_level_tag, "field 'tvLevelTag'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
    target.tvLevel = null;
    target.progressBar = null;
    target.tvLevelTag = null;
    target.llInfo = null;
  }
}
