// Stand-in for JPush's JPushMessageReceiver (plain push service): hands operation results to its callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the result broadcasts sent by JPushInterface and calls the callback of that operation.
 */
public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = new JPushMessage(intent.getIntExtra("sequence", 0),
                intent.getIntExtra("errorCode", 0), intent.getStringExtra("mobileNumber"));
        String operation = intent.getStringExtra("operation");
        // Only these four result kinds are dispatched; JPush's receiver also hands on messages,
        // notifications and registration events, which this stub never raises.
        if ("tag".equals(operation)) {
            onTagOperatorResult(context, message);
        } else if ("checkTag".equals(operation)) {
            onCheckTagOperatorResult(context, message);
        } else if ("alias".equals(operation)) {
            onAliasOperatorResult(context, message);
        } else if ("mobile".equals(operation)) {
            onMobileNumberOperatorResult(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
