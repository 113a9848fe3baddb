/*
 * Carries the delivery area chosen in SendAreaActivity to EventBus subscribers; the activity posts
 * one when the selection is saved, just before it closes.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

public class SendAreaEvent {
    private CheckOpenBean.ResultBean.SendAreaBean sendAreaBean;

    public SendAreaEvent(CheckOpenBean.ResultBean.SendAreaBean sendAreaBean) {
        this.sendAreaBean = sendAreaBean;
    }

    public CheckOpenBean.ResultBean.SendAreaBean getSendAreaBean() {
        return sendAreaBean;
    }

    public void setSendAreaBean(CheckOpenBean.ResultBean.SendAreaBean sendAreaBean) {
        this.sendAreaBean = sendAreaBean;
    }
}
