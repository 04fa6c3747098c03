/*
 * Drives the push receiver with broadcasts built from JPush extra keys, against an app started on
 * a local PlatformServer that each test starts and stops. A NOTIFICATION_RECEIVED broadcast must
 * leave exactly one Notification row for the logged-in user, holding the title, the alert text and
 * the type from the extra JSON, and must play the jpush2 sound. A NOTIFICATION_OPENED broadcast
 * with the same extra must then start OfficeWebActivity with the stored url.
 */
package com.bj.winstar.forest.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.db.bean.Notification;
import com.bj.winstar.forest.helpers.SoundHelper;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.ui.setting.OfficeWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import stub.server.PlatformServer;

/**
 * A received push notification is stored for the logged-in user with its sound, and opening
 * an office notification shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws IOException {
        AppHost.start(server);
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    /**
     * Builds an intent aimed at this app's package, with the package also added as its category.
     * It carries the given extra JSON plus a fixed title and alert, which the test later expects
     * to find in the stored row.
     */
    private static Intent push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "防火通知");
        intent.putExtra("cn.jpush.android.ALERT", "今日起进入防火期");
        return intent;
    }

    @Test
    public void storesAReceivedNotificationAndOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        long userId = AppHost.login();
        // Clearing the notification table first means the size check counts only this broadcast.
        DaoManager.getInstance().getNotificationDao().deleteAll();

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":2,\"url\":\"/doc/7\"}"));
        // Idle runs the work queued on the main looper, so the row exists before the table is
        // read.
        AppHost.idle();

        List<Notification> stored = NotificationRepository.getInstance().getNotifications(userId);
        assertEquals(1, stored.size());
        assertEquals("防火通知", stored.get(0).getTitle());
        assertEquals("今日起进入防火期", stored.get(0).getDetails());
        assertEquals(2, stored.get(0).getType());
        assertFalse(stored.get(0).getStatus());
        assertTrue(shadowOf(SoundHelper.soundPool).wasResourcePlayed(R.raw.jpush2));

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":2,\"url\":\"/doc/7\"}"));
        AppHost.idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        // Other activities may already have been started, so started intents are skipped until one
        // targets OfficeWebActivity.
        while (!OfficeWebActivity.class.getName().equals(page.getComponent().getClassName())) {
            page = shadowOf(app).getNextStartedActivity();
        }
        // The url extra equals the stored url and ends with the /doc/7 path from the push JSON.
        assertEquals(stored.get(0).getUrl(), page.getStringExtra("url"));
        assertTrue(page.getStringExtra("url").endsWith("/doc/7"));
    }
}
