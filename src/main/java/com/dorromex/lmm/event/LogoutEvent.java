/*
 * Carries no fields; only its class distinguishes it from other objects.
 */
package com.dorromex.lmm.event;

public class LogoutEvent {
}
