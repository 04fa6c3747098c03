/*
 * Drives the notification screen with pushes fed straight into JPushReceiver, then checks the
 * list, the unread count in NotificationRepository and the screens that row clicks start. The
 * receiver writes into the same repository the activity reads, so every count is taken relative to
 * what was already stored. The test runs in order: two pushes, the list is rendered, the details
 * screen opens, the office link opens, an empty delete is refused, and one checked row is deleted.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.receiver.JPushReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.PlatformServer;

/** Stored push messages by day: details mark one read, a link opens the office page, checked ones are deleted. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * A new PlatformServer for each test instance; AppHost.start wires the app to it before login,
     * and the teardown stops it.
     */
    private final PlatformServer server = new PlatformServer();

    @Before
    public void logIn() throws Exception {
        AppHost.start(server);
        AppHost.login();
    }

    @After
    public void stop() throws Exception {
        // lets ButterKnife's click debounce end before the next test
        AppHost.idle();
        server.stop();
    }

    @Test
    public void opensReadsAndDeletesMessagesButRefusesAnEmptySelection() throws InterruptedException {
        // The baseline is read before pushing because earlier tests may leave unread messages in
        // the shared store; every later count is measured from it.
        long unread = NotificationRepository.getInstance().countUnread();
        push(0, "防火检查通知");
        // The pause keeps the two pushes from sharing a timestamp, so the newest-first order puts
        // the type 2 push at row 0 and the type 0 push at row 1.
        Thread.sleep(5);
        push(2, "巡护公告");
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = (RecyclerView) notifications.findViewById(R.id.task_list);
        AppHost.idle();
        int count = list.getAdapter().getItemCount();
        // The first row must show its time label.
        assertEquals(View.VISIBLE, AppHost.row(list, 0).findViewById(R.id.tv_time).getVisibility());
        assertEquals(unread + 2, NotificationRepository.getInstance().countUnread());

        // newest first: the notice with a link, then the message
        AppHost.row(list, 1).performClick();
        Intent details = shadowOf(notifications).getNextStartedActivity();
        assertEquals(PushDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Once the details screen has opened for the row 1 message, the unread count must be one
        // below the value after the pushes.
        PushDetailsActivity shown = AppHost.launch(details);
        assertEquals("防火检查通知", ((TextView) shown.findViewById(R.id.tv_push_details)).getText().toString());
        assertEquals(unread + 1, NotificationRepository.getInstance().countUnread());

        AppHost.row(list, 0).performClick();
        Intent office = shadowOf(notifications).getNextStartedActivity();
        assertEquals(OfficeWebActivity.class.getName(), office.getComponent().getClassName());
        // The extra is the push's relative url joined to the platform base address.
        assertEquals("http://patrol-server.example/platform/patrol/doc/7", office.getStringExtra("url"));
        // Opening the link also marks the notice read, so the count is back at the baseline.
        assertEquals(unread, NotificationRepository.getInstance().countUnread());

        notifications.findViewById(R.id.btn_delete).performClick();
        // Running the looper between the taps lets ButterKnife's click debounce end; without it
        // the second tap would be dropped.
        AppHost.idle();
        notifications.findViewById(R.id.btn_delete).performClick();
        AppHost.waitFor(() -> notifications.getString(R.string.toast_no_select_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, list.getAdapter().getItemCount());

        ((CheckBox) AppHost.row(list, 0).findViewById(R.id.cb_select)).setChecked(true);
        notifications.findViewById(R.id.btn_delete).performClick();
        // Deletion completes asynchronously, so the test polls until the adapter holds one row
        // fewer than the count taken earlier.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        assertEquals(notifications.getString(R.string.toast_delete_result_success, 1), ShadowToast.getTextOfLatestToast());
        // With the newer type 2 row deleted, row 0 is now the older type 0 message.
        assertEquals("防火检查通知", ((TextView) AppHost.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Builds the broadcast the push SDK would send and hands it directly to a receiver with the
     * application context. Both pushes carry the same relative url and differ only in type and
     * message text.
     */
    private static void push(int type, String message) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", "{\"type\":" + type + ",\"url\":\"/doc/7\"}");
        extras.putString("cn.jpush.android.MESSAGE", message);
        intent.putExtras(extras);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
