/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Options collected by XPopup.Builder and handed to the popup by asCustom.
 */
public class PopupInfo {
    /** Anchor of attach and part-shadow popups. */
    public View atView;
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    public int offsetX;
    public boolean isCenterHorizontal;
    /** null: shown without animation. */
    public PopupAnimation popupAnimation;
}
