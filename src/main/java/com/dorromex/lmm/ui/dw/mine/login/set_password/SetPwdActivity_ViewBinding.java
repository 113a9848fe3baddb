/*
 * Wires SetPwdActivity's views by id. The two password fields are assigned directly into the
 * activity, and the submit view gets a debouncing click listener that forwards to the activity's
 * OnClick. unbind reverses every assignment, detaches the listener, and works only once.
 */
package com.dorromex.lmm.ui.dw.mine.login.set_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
    private SetPwdActivity target;

    private View view7f09038f;

    @UiThread
    public SetPwdActivity_ViewBinding(SetPwdActivity target) {
        // The window's decor view is the root under which the ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'etConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view7f09038f = view;
        // Debouncing collapses rapid repeat clicks, so a quick double tap does not start two
        // register requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwdActivity target = this.target;
        // The target is cleared just below, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.etConfirm = null;

        view7f09038f.setOnClickListener(null);
        view7f09038f = null;
    }
}
