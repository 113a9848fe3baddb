package com.dorromex.lmm.event;

/**
 * 刷新用户个人信息
 */
public class RefreshUserInfoEvent {
}
