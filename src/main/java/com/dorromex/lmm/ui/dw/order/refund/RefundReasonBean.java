/*
 * Holds one refund reason's text and whether the user has picked it, with plain getters and
 * setters and no logic of its own.
 */
package com.dorromex.lmm.ui.dw.order.refund;

/**
 * One refund reason offered to the user.
 */
public class RefundReasonBean {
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
