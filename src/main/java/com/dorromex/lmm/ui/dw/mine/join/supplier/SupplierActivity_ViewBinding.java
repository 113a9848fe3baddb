/*
 * Connects SupplierActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, assigns the typed fields on the activity, and sends clicks on twelve views to
 * the single OnClick method through DebouncingOnClickListener. Clickable views are also kept in
 * private fields here, so that unbind can detach their listeners later. unbind undoes everything
 * once, setting the activity's fields and the stored views to null and removing the listeners; a
 * second call throws.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.RectImageView;

public class SupplierActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private SupplierActivity target;

    /**
     * Held only so unbind can remove their click listeners; the activity never sees these
     * references.
     */
    private View ivHeadView;
    private View ivOutView;
    private View ivInView;
    private View ivLicenseView;
    private View ivHygieneView;
    private View ivIdentifyHeadView;
    private View ivIdentifyTailView;
    private View rlClassifyView;
    private View rlSendAreaView;
    private View llRiderView;
    private View tvSubmitView;
    private View rlLocationView;

    @UiThread
    public SupplierActivity_ViewBinding(SupplierActivity target) {
        // Uses the window's decor view as the root, so every id must be present in the activity's
        // window, which means setContentView has to run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
        this.target = target;

        // Reused for each lookup; after each block its value is also saved in the matching field
        // for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'OnClick'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        ivHeadView = view;
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs
        // on the main thread, so a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_out, "field 'mIvOut' and method 'OnClick'");
        target.mIvOut = Utils.castView(view, R.id.iv_out, "field 'mIvOut'", RectImageView.class);
        ivOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_in, "field 'mIvIn' and method 'OnClick'");
        target.mIvIn = Utils.castView(view, R.id.iv_in, "field 'mIvIn'", RectImageView.class);
        ivInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'OnClick'");
        target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
        ivLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_hygiene, "field 'mIvHygiene' and method 'OnClick'");
        target.mIvHygiene = Utils.castView(view, R.id.iv_hygiene, "field 'mIvHygiene'", ImageView.class);
        ivHygieneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identify_head, "field 'mIvIdentifyHead' and method 'OnClick'");
        target.mIvIdentifyHead = Utils.castView(view, R.id.iv_identify_head, "field 'mIvIdentifyHead'", RectImageView.class);
        ivIdentifyHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_identify_tail, "field 'mIvIdentifyTail' and method 'OnClick'");
        target.mIvIdentifyTail = Utils.castView(view, R.id.iv_identify_tail, "field 'mIvIdentifyTail'", RectImageView.class);
        ivIdentifyTailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Text inputs and labels are only assigned, with no listeners, so no extra view reference
        // is kept for them.
        target.mEtStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'mEtStoreName'", EditText.class);
        target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
        target.mEtSendDistance = Utils.findRequiredViewAsType(source, R.id.et_send_distance, "field 'mEtSendDistance'", EditText.class);
        target.mEtSocial = Utils.findRequiredViewAsType(source, R.id.et_social, "field 'mEtSocial'", EditText.class);
        target.mEtLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'mEtLicense'", EditText.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
        target.mEtIdentifyNum = Utils.findRequiredViewAsType(source, R.id.et_identify_num, "field 'mEtIdentifyNum'", EditText.class);
        target.mTvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mTvClassify'", TextView.class);
        target.mTvSendArea = Utils.findRequiredViewAsType(source, R.id.tv_send_area, "field 'mTvSendArea'", TextView.class);
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // Rows and buttons with no field still have to exist in the layout; only a click listener
        // is attached.
        view = Utils.findRequiredView(source, R.id.rl_classify, "method 'OnClick'");
        rlClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_send_area, "method 'OnClick'");
        rlSendAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rider, "method 'OnClick'");
        llRiderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_location, "method 'OnClick'");
        rlLocationView = view;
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
        SupplierActivity target = this.target;
        // Guards against a second unbind, since target is set to null right below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be released even while the activity object
        // itself is still referenced.
        target.mIvHead = null;
        target.mIvOut = null;
        target.mIvIn = null;
        target.mIvLicense = null;
        target.mIvHygiene = null;
        target.mIvIdentifyHead = null;
        target.mIvIdentifyTail = null;
        target.mEtStoreName = null;
        target.mEtDetailAddress = null;
        target.mEtSendDistance = null;
        target.mEtSocial = null;
        target.mEtLicense = null;
        target.mEtRealName = null;
        target.mEtIdentifyNum = null;
        target.mTvClassify = null;
        target.mTvSendArea = null;
        target.mTvAccount = null;
        target.tvLocation = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        ivOutView.setOnClickListener(null);
        ivOutView = null;
        ivInView.setOnClickListener(null);
        ivInView = null;
        ivLicenseView.setOnClickListener(null);
        ivLicenseView = null;
        ivHygieneView.setOnClickListener(null);
        ivHygieneView = null;
        ivIdentifyHeadView.setOnClickListener(null);
        ivIdentifyHeadView = null;
        ivIdentifyTailView.setOnClickListener(null);
        ivIdentifyTailView = null;
        rlClassifyView.setOnClickListener(null);
        rlClassifyView = null;
        rlSendAreaView.setOnClickListener(null);
        rlSendAreaView = null;
        llRiderView.setOnClickListener(null);
        llRiderView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        rlLocationView.setOnClickListener(null);
        rlLocationView = null;
    }
}
