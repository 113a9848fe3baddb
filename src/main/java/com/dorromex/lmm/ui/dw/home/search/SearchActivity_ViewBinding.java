/*
 * Connects SearchActivity to its layout. Each annotated field is looked up by id in the given root
 * view and cast to its declared type. The four clickable views (search button, back, delete
 * history, type label) get debouncing click listeners that forward to the activity's OnClick.
 * unbind reverses this by nulling every field and detaching the listeners, and it can run only
 * once.
 */
package com.dorromex.lmm.ui.dw.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.widget.SearchTabBar;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The clicked views are kept only so unbind can remove the listeners installed on them.
   */
  private View tvSearchView;
  private View toolbarBackView;
  private View ivDeleteView;
  private View rlLabelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binding against the window's decor view lets any id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or its view has the wrong type, and the
    // quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // tv_search is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'OnClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.fbHistory = Utils.findRequiredViewAsType(source, R.id.fb_history, "field 'fbHistory'", FlexboxLayout.class);
    target.fbHot = Utils.findRequiredViewAsType(source, R.id.fb_hot, "field 'fbHot'", FlexboxLayout.class);
    target.fbClassify = Utils.findRequiredViewAsType(source, R.id.fb_classify, "field 'fbClassify'", FlexboxLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", SearchTabBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", PullLoadMoreRecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // emptyView is declared as a plain View, so no cast is needed.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'OnClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label, "method 'OnClick'");
    rlLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.tvLabel = null;
    target.fbHistory = null;
    target.fbHot = null;
    target.fbClassify = null;
    target.ivClear = null;
    target.tabBar = null;
    target.rvContent = null;
    target.llRecommend = null;
    target.llContent = null;
    target.emptyView = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // activity through them.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlLabelView.setOnClickListener(null);
    rlLabelView = null;
  }
}
