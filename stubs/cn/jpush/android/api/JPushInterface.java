// Stand-in for JPush's JPushInterface (plain push service): no connection; tag/alias/mobile calls succeed at once.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

/**
 * Each tag, alias or mobile-number call is answered with error code 0 and the caller's sequence,
 * sent as a broadcast to the app's JPushMessageReceiver (action
 * cn.jpush.android.intent.RECEIVE_MESSAGE).
 */
public class JPushInterface {
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing here, unlike JPush, where init starts the SDK and its link to the push service.
     */
    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        report(context, "alias", sequence, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        report(context, "alias", sequence, null);
    }

    /**
     * The answer carries no alias, unlike JPush, whose result for this call holds the alias bound
     * to the device.
     */
    public static void getAlias(Context context, int sequence) {
        report(context, "alias", sequence, null);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        report(context, "tag", sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        report(context, "tag", sequence, null);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        report(context, "tag", sequence, null);
    }

    public static void cleanTags(Context context, int sequence) {
        report(context, "tag", sequence, null);
    }

    public static void getAllTags(Context context, int sequence) {
        report(context, "tag", sequence, null);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        report(context, "checkTag", sequence, null);
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        report(context, "mobile", sequence, mobileNumber);
    }

    private static void report(Context context, String operation, int sequence, String mobileNumber) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("operation", operation);
        intent.putExtra("sequence", sequence);
        intent.putExtra("errorCode", 0);
        intent.putExtra("mobileNumber", mobileNumber);
        context.sendBroadcast(intent);
    }
}
