/*
 * Shows toasts through one shared Toast field. Every show cancels the toast still held and makes a
 * new one on the application context from Utils, so Utils.init must have run first. The plain
 * variants build the Toast on the calling thread and are meant for the main thread. The Safe
 * variants post the same call to the main looper. Resource ids are resolved with getText, which
 * keeps styled text.
 */
package com.dorromex.lmm.util.currency;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts on the application context (Utils.getContext()). One toast is reused, so a new message
 * replaces the one on screen. The *Safe variants may be called from any thread; they post to the
 * main thread.
 */
public class ToastUtils {

    private static Toast sToast;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        showToast(Utils.getContext().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        showToast(Utils.getContext().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(final CharSequence text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text, Toast.LENGTH_SHORT);
            }
        });
    }

    public static void showLongToastSafe(final CharSequence text) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(text, Toast.LENGTH_LONG);
            }
        });
    }

    private static void showToast(CharSequence text, int duration) {
        if (sToast != null) {
            // Cancelling first makes the new message appear at once instead of waiting behind the
            // old one.
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.getContext(), text, duration);
        sToast.show();
    }
}
