package com.dorromex.lmm.event;

/**
 * 确认订单成功
 */
public class ConfirmSuccessEvent {
}
