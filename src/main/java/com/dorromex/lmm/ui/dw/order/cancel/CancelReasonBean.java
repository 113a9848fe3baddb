/*
 * One cancel reason text with a selection flag that setSelect toggles. The flag starts false
 * unless the JSON carries an isSelect key.
 */
package com.dorromex.lmm.ui.dw.order.cancel;

/**
 * One cancel reason offered to the user.
 */
public class CancelReasonBean {
    private String reason;
    private boolean isSelect;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
