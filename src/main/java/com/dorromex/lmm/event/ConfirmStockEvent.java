package com.dorromex.lmm.event;

/**
 * 成功支付库存确认后
 */
public class ConfirmStockEvent {
}
