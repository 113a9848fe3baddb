package com.dorromex.lmm.event;

/**
 * 刷新首页数据
 */
public class RefreshHomeDataEvent {
}
