/*
 * Turns JPush broadcasts into app behaviour: the action is checked in onReceive, and custom
 * messages are handed to showNotification. showNotification reads a JSON extra and uses its
 * "pushtype" to choose a target activity. It then posts a notification on a channel named after
 * that type. The "refuse" type also posts an EventBus event at once, so any subscribers react
 * before the user taps anything. Only the registration id and notification-opened actions are
 * logged.
 */
package com.dorromex.lmm.util.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dorromex.lmm.R;
import com.dorromex.lmm.event.SubmitOrderSuccessEvent;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

public class JPushReceiver extends BroadcastReceiver {

    private String content;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();

        Log.d("JPushReceiver", "onReceive - " + intent.getAction());

        // The registration id is only logged here and is not stored by this receiver.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPushReceiver", "[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPushReceiver", "收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Only custom (pass-through) messages produce a local notification; JPush shows its
            // own notifications itself, so the NOTIFICATION_RECEIVED branch below does nothing.
            showNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                // Parsing here serves only to print a stack trace when the extra is not valid
                // JSON; the alert and raw extra are logged either way.
                JSONObject jsonExtra = new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("JPushReceiver", "用户点击打开了通知" + bundle.getString(JPushInterface.EXTRA_ALERT) + extra);

        } else {
            Log.d("JPushReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    public static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 500;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showNotification(Context context, Bundle bundle) {

        // The extra is expected to be a JSON object holding "pushtype", "pushvalue", "title" and
        // "content"; a parse failure falls into the catch at the end, and no notification is
        // shown.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject jsonExtra = new JSONObject(extra);
            // optString returns "" for a missing key, so pushtype is never null and the equals
            // checks below cannot throw; an empty type reaches the last branch and returns.
            String pushtype = jsonExtra.optString("pushtype");
            String pushvalue = jsonExtra.optString("pushvalue");
            String title = jsonExtra.optString("title");
            String content = jsonExtra.optString("content");
            Intent intent = null;
            NotificationManager manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            if (pushtype.equals("goods_push")) {
                // pushvalue is itself a JSON string, e.g. {"goods_id":"12","shop_id":"3"}, which
                // opens StoreActivity with gid 12 and shopId 3.
                JSONObject pushtypes = new JSONObject(pushvalue);
                String goods_id = pushtypes.optString("goods_id");
                String shop_id = pushtypes.optString("shop_id");

                intent = new Intent(context, StoreActivity.class);
                // Integer.valueOf throws NumberFormatException on an empty or non-numeric id; that
                // is caught below together with the JSON errors.
                intent.putExtra("gid", Integer.valueOf(goods_id));
                intent.putExtra("shopId", Integer.valueOf(shop_id));
            } else if (pushtype.equals("refuse")) {
                // The event is posted as soon as the message arrives, before the notification is
                // built; the tap then opens MainActivity with index 2.
                EventBus.getDefault().post(new SubmitOrderSuccessEvent());
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("index", 2);
            }else if (!pushtype.equals("check") && !pushtype.equals("send_begin") && !pushtype.equals("send_end")){
                return;
            }
            // The channel id equals pushtype, so each push type gets its own channel;
            // NotificationChannel needs API 26, hence the RequiresApi annotation on this method
            // and on onReceive.
            NotificationChannel notificationChannel = new NotificationChannel(pushtype, "AppTestNotificationName", NotificationManager.IMPORTANCE_HIGH);
            builder.setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.my_about))
                    .setSmallIcon(R.mipmap.my_logo)
                    .setContentTitle(title)
                    .setContentText(content);

            if (intent != null) {
                // Request code 0 is reused; FLAG_UPDATE_CURRENT gives the existing PendingIntent this
                // push's extras, so each tap opens its own push's target.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
            }

            //Android 8.0 及以上需要为通知指定渠道
            builder.setChannelId(pushtype);
            manager.createNotificationChannel(notificationChannel);
            // Notification id 0 is fixed, so a new push replaces the one already shown instead of
            // stacking.
            manager.notify(0, builder.build());
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a bare notification with only a small icon, plus the raw "prompt" sound when the
     * alert text is non-empty. It uses id 1, so it never replaces the id-0 notification from
     * showNotification.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.m_logo);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);

        if (message != null && !message.equals("")) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" +
                    R.raw.prompt));
        }

        NotificationManager manager = (NotificationManager)
                context.getSystemService(context.NOTIFICATION_SERVICE);

        manager.notify(1, builder.build());
    }
}
