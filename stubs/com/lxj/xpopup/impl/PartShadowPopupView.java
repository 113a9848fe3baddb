/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Drop-down under the builder's atView: the popup (and its shadow) covers only the window below
 * the anchor, with the content full width at its top.
 */
public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        LayoutParams params = (LayoutParams) getPopupImplView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
    }

    @Override
    protected void initPopupContent() {
        // This stub always opens below the anchor, unlike XPopup, which opens above it when the
        // anchor is in the lower half of the window.
        int[] anchor = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.topMargin = anchor[1] + popupInfo.atView.getHeight();
        setLayoutParams(params);
    }
}
