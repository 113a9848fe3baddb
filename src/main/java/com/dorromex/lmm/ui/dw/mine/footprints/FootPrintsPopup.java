/*
 * XPopup attach-style menu whose content comes from the own_popup_foot_prints layout. onCreate
 * wires the tv_delete view: a tap forwards to the listener, if one is set, and then dismisses the
 * menu.
 */
package com.dorromex.lmm.ui.dw.mine.footprints;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorromex.lmm.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * One-item menu ("delete") attached to a row's more button, for footprint, collect and follow
 * lists; a tap reports onDelete and closes the menu.
 */
public class FootPrintsPopup extends AttachPopupView {

    private OnPopupListener onPopupListener;

    public FootPrintsPopup(@NonNull Context context) {
        super(context);
    }

    public void setOnPopupListener(OnPopupListener onPopupListener) {
        this.onPopupListener = onPopupListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Wired after super.onCreate, so the base popup setup runs before this view is looked up.
        findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap only closes the menu.
                if (onPopupListener != null) {
                    onPopupListener.onDelete();
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.own_popup_foot_prints;
    }

    public interface OnPopupListener {
        void onDelete();
    }
}
