/*
 * Wires BindPhoneActivity to its layout. The constructor assigns the phone, code, password and
 * confirmation inputs and the choose_tab bar to the activity's fields. It routes clicks on
 * tv_send_code and tv_bind to onClick. Both clicked views are kept so that unbind can remove their
 * listeners after nulling the fields and marking the binding as used.
 */
package com.dorromex.lmm.ui.dw.mine.login.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.ChooseIdentifyTabBar;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View view2131297141;
    private View view2131296998;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The decor view is the lookup root, so call this only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Fetched untyped so one reference fills tvSendCode, gets the listener and is stored for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view2131297141 = view;
        // Debounced, so a rapid double tap yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'etConfirm'", EditText.class);
        target.chooseIdentifyTabBar = Utils.findRequiredViewAsType(source, R.id.choose_tab, "field 'chooseIdentifyTabBar'", ChooseIdentifyTabBar.class);
        view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
        view2131296998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws rather than touching views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPwd = null;
        target.etConfirm = null;
        target.chooseIdentifyTabBar = null;

        view2131297141.setOnClickListener(null);
        view2131297141 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
    }
}
