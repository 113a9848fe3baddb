/*
 * Contract for an alarm that can be shown, dismissed or cancelled, exposes its Context, and
 * notifies a set listener of those three events.
 */
package com.dorromex.lmm.ui.dialog;

import android.content.Context;

public interface IAlarm {

    void show();

    void show(long millis);

    void dismiss();

    void cancel();

    void setAlarmListener(AlarmListener alarmListener);

    Context getContext();

    interface AlarmListener {

        void onShow(IAlarm alarm);

        void onCancel(IAlarm alarm);

        void onDismiss(IAlarm alarm);
    }
}
