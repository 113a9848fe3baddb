/*
 * Connects PersonalActivity's fields to views by id and routes clicks on the head and nickname
 * rows to its onClick, which tells them apart by view id. The six view fields are written straight
 * into the activity, so they cannot be private there. unbind nulls each field and removes both
 * listeners, and it throws if called a second time.
 */
package com.dorromex.lmm.ui.dw.mine.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;

public class PersonalActivity_ViewBinding implements Unbinder {
    private PersonalActivity target;

    private View view7f090232;
    private View view7f09023c;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // The ids are looked up under the window's decor view, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // text names the field in that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivWxBack = Utils.findRequiredViewAsType(source, R.id.iv_wx_back, "field 'ivWxBack'", ImageView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
        view7f090232 = view;
        // Both rows use the same debounced forwarding, so rapid repeat taps become one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
        view7f09023c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalActivity target = this.target;
        // target is cleared right after this check, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivWxBack = null;
        target.tvWx = null;
        target.rlWx = null;

        // The click views are kept only so that their listeners can be removed here.
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f09023c.setOnClickListener(null);
        view7f09023c = null;
    }
}
