/*
 * Binds RegisterActivity's checkbox image, phone field and identity tab bar. Clicks from three
 * views, ll_agreement, tv_send and tv_agreement, all go to the single target.OnClick, which tells
 * them apart by id. Each clickable view is kept in its own field (view2131231226, view2131231377,
 * view2131231359) so unbind can remove exactly the listeners it added. The one-argument
 * constructor, used by ButterKnife.bind(this), searches the window's decor view.
 */
package com.dorromex.lmm.ui.dw.mine.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.ChooseIdentifyTabBar;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View view2131231226;
    private View view2131231377;
    private View view2131231359;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
        // Each lookup throws if its id is missing or of another type, so choose_tab must be a
        // ChooseIdentifyTabBar.
        target.chooseIdentifyTabBar = Utils.findRequiredViewAsType(source, R.id.choose_tab, "field 'chooseIdentifyTabBar'", ChooseIdentifyTabBar.class);
        // The local view is reused for each clickable view. Its value is copied into a field right
        // after each lookup, before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'OnClick'");
        view2131231226 = view;
        // Each view gets its own debouncing listener, which drops repeat taps until the main
        // thread's next cycle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'OnClick'");
        view2131231377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'OnClick'");
        view2131231359 = view;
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
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws rather than detaching
        // twice.
        this.target = null;

        target.ivSelect = null;
        target.etLogin = null;
        target.chooseIdentifyTabBar = null;

        // Removing the listeners drops the click callbacks that hold the activity through target.
        view2131231226.setOnClickListener(null);
        view2131231226 = null;
        view2131231377.setOnClickListener(null);
        view2131231377 = null;
        view2131231359.setOnClickListener(null);
        view2131231359 = null;
    }
}
