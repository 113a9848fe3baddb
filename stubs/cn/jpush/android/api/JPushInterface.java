/* Stand-in for the JPush client (cn.jpush.android.api), which Maven Central does not serve: only the
 * members this app calls, written from its callers. The push service is an outside server, so this
 * only keeps what the app tells it; the constants are those of the broadcasts the app receives. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static volatile String alias;

    /**
     * Nothing to start: there is no push connection here.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Binds this device to alias ("" clears it); sequence identifies the call.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        // Only stored here, and sequence is ignored; the JPush client sends the alias to its
        // server and reports the outcome, tagged with sequence, asynchronously.
        JPushInterface.alias = alias;
    }

    /**
     * The alias last set.
     */
    public static String getAlias() {
        return alias;
    }
}
