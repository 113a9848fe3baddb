/* Stand-in for XPopup 1.x (com.lxj.xpopup), which Maven Central does not serve: only the members
   this app calls, written from its callers. */
package com.lxj.xpopup.enums;

/**
 * Show animations: the content scales up and fades in from the named corner.
 */
public enum PopupAnimation {
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop
}
