/*
 * Connects ClassifySearchActivity to its layout. Each bound field is looked up by id and cast to
 * its type, and the back and search views get click listeners that forward to the activity's
 * OnClick. The required lookups throw if the layout lacks an id, so every listed id must be
 * present. unbind clears the fields and listeners, and it can succeed only once; a second call
 * throws IllegalStateException.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.widget.ClassifySearchTabBar;

public class ClassifySearchActivity_ViewBinding implements Unbinder {
    private ClassifySearchActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131296970;
    private View view2131297135;

    @UiThread
    public ClassifySearchActivity_ViewBinding(ClassifySearchActivity target) {
        // This form binds against the window's decor view, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifySearchActivity_ViewBinding(final ClassifySearchActivity target, View source) {
        this.target = target;

        View view;
        target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", ClassifySearchTabBar.class);
        target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", PullLoadMoreRecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
        view2131296970 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a rapid
        // double tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
        view2131297135 = view;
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
        ClassifySearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the check above
        // rather than running again on already-nulled views.
        this.target = null;

        target.rlChoose = null;
        target.ivSearch = null;
        target.tabBar = null;
        target.rvClassify = null;
        target.rvProduct = null;
        target.etSearch = null;

        view2131296970.setOnClickListener(null);
        view2131296970 = null;
        view2131297135.setOnClickListener(null);
        view2131297135 = null;
    }
}
