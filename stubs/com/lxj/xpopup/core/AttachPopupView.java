/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

/**
 * Popup opened next to the builder's atView: below it (above when there is no room), starting
 * at its left edge plus offsetX, or centred on it with isCenterHorizontal.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
        ((LayoutParams) getPopupImplView().getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
    }

    /** Background of the content; null keeps the layout's own. */
    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void initPopupContent() {
        View content = getPopupImplView();
        Drawable background = getPopupBackground();
        if (background != null) {
            content.setBackground(background);
        }
        View parent = (View) getParent();
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int parentHeight = parent.getHeight() > 0 ? parent.getHeight() : getResources().getDisplayMetrics().heightPixels;
        content.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST));

        View atView = popupInfo.atView;
        int[] anchor = new int[2];
        atView.getLocationInWindow(anchor);
        int x = popupInfo.isCenterHorizontal
                ? anchor[0] + (atView.getWidth() - content.getMeasuredWidth()) / 2
                : anchor[0];
        x += popupInfo.offsetX;
        int y = anchor[1] + atView.getHeight();
        if (y + content.getMeasuredHeight() > parentHeight && anchor[1] >= content.getMeasuredHeight()) {
            y = anchor[1] - content.getMeasuredHeight();
        }
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(x, parentWidth - content.getMeasuredWidth()));
        params.topMargin = y;
        content.setLayoutParams(params);
    }
}
