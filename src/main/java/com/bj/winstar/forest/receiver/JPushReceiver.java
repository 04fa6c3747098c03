/*
 * Handles JPush broadcasts. A received custom message or notification is stored as a Notification
 * row for the logged-in user, and a sound is chosen by the payload's type. An opened notification
 * posts a ForestUpdated event and opens a screen chosen by the same type. The JSON extra is parsed
 * before the action is checked, so all three branches share the type and the URL built from it.
 * Any exception, such as one from a missing extra, is caught and logged rather than thrown.
 */
package com.bj.winstar.forest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.helpers.SoundHelper;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.ui.setting.NotificationActivity;
import com.bj.winstar.forest.ui.setting.OfficeWebActivity;
import com.bj.winstar.forest.util.SpHelper;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        try {
            // SoundHelper is initialised on every broadcast, so the playSound calls below work
            // even when nothing else in this process has set it up.
            SoundHelper.init(context);
            Bundle bundle = intent.getExtras();

            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // If the extra is absent or not JSON, parsing or the call below fails and the catch
            // block logs it, so nothing is stored or shown.
            JSONObject jsonObject = JSONObject.parseObject(extra);
            // getIntValue yields 0 when "type" is missing, so such a payload is treated as type 0.
            int type = jsonObject.getIntValue("type");
            // The payload's relative "url" is appended to a fixed server prefix. A missing url
            // gives the prefix followed by "null", through Java string concatenation.
            final String officeUrl = "http://patrol-server.example/platform/patrol" + jsonObject.getString("url");

            if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Notification notification = new Notification();
                // Rows are tied to the stored login user id, which defaults to 0 when none is
                // saved.
                notification.setUser_id(SpHelper.getInstance().getLong("loginUserId", 0L));
                notification.setDetails(bundle.getString("cn.jpush.android.MESSAGE"));
                notification.setTitle(bundle.getString("cn.jpush.android.TITLE"));
                notification.setType(type);
                notification.setUrl(officeUrl);
                notification.setStatus(false);
                notification.setTimestamp(System.currentTimeMillis());
                // The DAO layer is initialised and opened right before the insert, so storing does
                // not depend on setup done elsewhere.
                DaoManager.init(context);
                DaoManager.getInstance().openDaos();
                NotificationRepository.getInstance().insertNotification(notification);

                // Type 0 plays sound 1 and type 2 plays sound 2. Any other type is stored
                // silently.
                if (type == 0) {
                    SoundHelper.playSound(1);
                } else if (type == 2) {
                    SoundHelper.playSound(2);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // This is the same storage as the message branch, but the text and title come from
                // the notification's alert and content-title fields.
                Notification notification = new Notification();
                notification.setUser_id(SpHelper.getInstance().getLong("loginUserId", 0L));
                notification.setDetails(bundle.getString("cn.jpush.android.ALERT"));
                notification.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                notification.setType(type);
                notification.setUrl(officeUrl);
                notification.setStatus(false);
                notification.setTimestamp(System.currentTimeMillis());
                DaoManager.init(context);
                DaoManager.getInstance().openDaos();
                NotificationRepository.getInstance().insertNotification(notification);

                if (type == 0) {
                    SoundHelper.playSound(1);
                } else if (type == 2) {
                    SoundHelper.playSound(2);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                // Subscribers are told to refresh before any screen opens.
                EventBus.getDefault().post(new ForestEvents.ForestUpdated());

                if (type == 0) {
                    // Type 0 opens the notification list with "push" set. CLEAR_TOP reuses an
                    // existing instance in the task, and NEW_TASK is needed when starting from a
                    // receiver's context.
                    Intent intent1 = new Intent(context, NotificationActivity.class);
                    intent1.putExtra("push", true);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else if (type == 2) {
                    // Type 2 opens the web page at the built URL. Other types open nothing.
                    Intent intent1 = new Intent(context, OfficeWebActivity.class);
                    intent1.putExtra("url", officeUrl);
                    // 从广播中启动界面需要新任务栈
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }

            } else {
                Log.d("JPushReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e("JPushReceiver", "[MyReceiver] Failed to handle intent - " + intent.getAction(), e);
        }
    }
}
