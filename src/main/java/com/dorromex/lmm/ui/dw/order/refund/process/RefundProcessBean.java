/*
 * Gson reads a refund's progress response into this holder. It carries the refunded goods, the
 * amount, the payment method and reason as text, and a list of schedule steps for the progress
 * screen. The goods reuse ServiceInfoBean.Good, so their client-only fields mark and isSelect keep
 * their defaults here unless the response sends them.
 */
package com.dorromex.lmm.ui.dw.order.refund.process;

import com.dorromex.lmm.ui.dw.order.refund.ServiceInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Progress of a refund: the goods, amount, reason and the steps so far.
 */
public class RefundProcessBean {
    /**
     * Same Good type as the after-sale info, so one list item layout can show both responses.
     */
    @SerializedName("good_list")
    private List<ServiceInfoBean.Good> goodList;
    /**
     * Text exactly as the server sends it. No number parsing is done here.
     */
    @SerializedName("refund_amount")
    private String refundAmount;
    @SerializedName("pay_method")
    private String payMethod;
    private String reason;
    /**
     * Read from the JSON key "schedule". It is null when the response lacks it, so check for null
     * before iterating.
     */
    private List<Schedule> schedule;

    public List<ServiceInfoBean.Good> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<ServiceInfoBean.Good> goodList) {
        this.goodList = goodList;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }

    /**
     * One progress step, held as title, detail text and time, all kept as the raw strings
     * received.
     */
    public static class Schedule {
        private String title;
        private String info;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
