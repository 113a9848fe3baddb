/*
 * Binds MerchantsFragment's eight view fields and routes clicks on the qualification row and the
 * report link to onViewClicked. Both listeners are DebouncingOnClickListener, which suppresses
 * rapid repeat clicks, so a quick double tap opens one screen. unbind clears the fields and
 * detaches both listeners, and it may run only once.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.RectImageView;

public class MerchantsFragment_ViewBinding implements Unbinder {
    private MerchantsFragment target;

    private View rlQualificationView;
    private View tvReportView;

    @UiThread
    public MerchantsFragment_ViewBinding(final MerchantsFragment target, View source) {
        this.target = target;

        // view is reused for both clickable views. Each one is also kept in its own field so
        // unbind can detach its listener.
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RectImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RectImageView.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_qualification, "method 'onViewClicked'");
        rlQualificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can call back into the fragment. The
                // clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantsFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvCategory = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.img1 = null;
        target.img2 = null;
        target.llImg = null;
        target.tvContract = null;

        // Removing the listeners means the views no longer reach the fragment through their
        // callbacks.
        rlQualificationView.setOnClickListener(null);
        rlQualificationView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
    }
}
