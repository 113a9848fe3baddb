/*
 * Wires AgreementActivity's title, WebView and progress bar fields to the layout. It routes clicks
 * on toolbar_back to onViewClicked, keeping that view in view2131231230 so unbind can detach it.
 * The one-argument constructor, reached from ButterKnife.bind(this), looks the views up under the
 * window's decor view. unbind nulls the fields and the listener and may run only once.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View view2131231230;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        // Each lookup throws if its id is missing or of another type, so the layout must hold
        // toolbar_title, wv and pb.
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressbar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
        view2131231230 = view;
        // The debouncing listener ignores repeat taps until the main thread's next cycle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.wv = null;
        target.progressbar = null;

        view2131231230.setOnClickListener(null);
        view2131231230 = null;
    }
}
