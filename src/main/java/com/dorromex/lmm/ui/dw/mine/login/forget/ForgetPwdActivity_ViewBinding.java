/*
 * Connects ForgetPwdActivity's etPhone field and its send button to the inflated layout. The
 * constructors look the views up, keep the button in view2131231377 and route its clicks to
 * target.OnClick; unbind reverses all of it. ButterKnife.bind(this) in the activity reaches this
 * class through the one-argument constructor, which uses the window's decor view as the root.
 */
package com.dorromex.lmm.ui.dw.mine.login.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    private View view2131231377;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming etPhone if the layout has no et_phone, or if that view is not
        // an EditText.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'OnClick'");
        view2131231377 = view;
        // The debouncing listener drops extra taps until the main thread's next cycle, so a quick
        // double tap sends one request.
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
        ForgetPwdActivity target = this.target;
        // A second unbind is an error, not a no-op. The check catches it because target is set to
        // null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;

        view2131231377.setOnClickListener(null);
        view2131231377 = null;
    }
}
