package com.dorromex.lmm.event;

/**
 * 登录成功
 */
public class LoginSuccessEvent {
}
