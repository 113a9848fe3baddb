/*
 * Connects a LoginActivity to its layout. The constructor finds the two text inputs and the
 * register label by id and stores them in the activity's fields. It also hooks five clickable
 * views so that each click calls the activity's OnClick with the clicked view. Those views are
 * kept in fields so that unbind can detach their listeners, drop every reference and mark the
 * binding as used.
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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept only for unbind: this one holds the register label, and the next four hold tv_login,
     * tv_code_login, tv_forget and ll_wx.
     */
    private View view2131297176;
    private View view2131297071;
    private View view2131297018;
    private View view2131297049;
    private View view2131296687;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The window's decor view is the search root, so this must run after setContentView, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // The view is fetched untyped and then cast, so the same reference fills the field,
        // receives the listener and is stored for unbind. A missing id fails here at bind time
        // rather than later.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_register, "field 'tvToolbarRegister' and method 'OnClick'");
        target.tvToolbarRegister = Utils.castView(view, R.id.tv_toolbar_register, "field 'tvToolbarRegister'", TextView.class);
        view2131297176 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // produces one OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // These four views are only click targets with no activity field. All of them share
        // OnClick, which gets the clicked view and so can branch on its id.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'OnClick'");
        view2131297071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'OnClick'");
        view2131297018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'OnClick'");
        view2131296687 = view;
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
        LoginActivity target = this.target;
        // A second unbind throws instead of touching views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUser = null;
        target.etPassword = null;
        target.tvToolbarRegister = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view2131297176.setOnClickListener(null);
        view2131297176 = null;
        view2131297071.setOnClickListener(null);
        view2131297071 = null;
        view2131297018.setOnClickListener(null);
        view2131297018 = null;
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131296687.setOnClickListener(null);
        view2131296687 = null;
    }
}
