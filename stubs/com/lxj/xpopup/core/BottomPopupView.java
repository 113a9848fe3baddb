/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Popup whose content spans the bottom of the window.
 */
public class BottomPopupView extends BasePopupView {

    /**
     * In this stub the content just sits at the bottom, with no slide-up and no drag-to-dismiss as
     * XPopup's bottom popup has.
     */
    public BottomPopupView(@NonNull Context context) {
        super(context);
        LayoutParams params = (LayoutParams) getPopupImplView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
    }
}
