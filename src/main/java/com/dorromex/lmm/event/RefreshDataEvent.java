package com.dorromex.lmm.event;

/**
 * 刷新数据
 */
public class RefreshDataEvent {
}
