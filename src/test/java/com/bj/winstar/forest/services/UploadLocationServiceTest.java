/*
 * Covers the two ways a running patrol's last position reaches the platform. setUp logs in, starts
 * a patrol on the first task and idles, so each test begins with a patrol running. One test finds
 * the alarm whose PendingIntent targets UploadLocationService and runs that service by hand. The
 * other calls LiveReceiver with a screen-off intent and runs the LocationForegoundService it
 * starts. Both then poll the platform's team location view through position until a row appears,
 * and compare it with the last fix.
 */
package com.bj.winstar.forest.services;

import com.bj.winstar.forest.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.receiver.LiveReceiver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.io.UncheckedIOException;

import stub.server.PlatformServer;

/**
 * While a patrol runs the last position is reported to the platform, by the service the
 * track service's alarm starts, and by the foreground location service when the screen goes off.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadLocationServiceTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * The server's base URL, which position uses to query the team view.
     */
    private String base;
    private Application app;

    @Before
    public void setUp() throws Exception {
        base = AppHost.start(server);
        app = RuntimeEnvironment.getApplication();
        long userId = AppHost.login();
        ForestManager.getInstance().startForest(ForestTaskRepository.getInstance().listByUser(userId).get(0).getTask_id());
        AppHost.idle();
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    @Test
    public void theAlarmReportsTheLastPosition() {
        // Only one fix is given, so the reported position must be exactly this one.
        AppHost.fix(40.003, 116.215);
        Intent report = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            // If several alarms target UploadLocationService, the last one found is used.
            if (intent != null && UploadLocationService.class.getName().equals(intent.getComponent().getClassName())) {
                report = intent;
            }
        }
        assertNotNull(report);

        // Robolectric fires no alarms, so the service is built from the saved intent and its
        // onHandleIntent is called directly.
        Robolectric.buildIntentService(UploadLocationService.class, report).create().get().onHandleIntent(report);
        // The report may complete later, so the team view is polled until the server has a row.
        AppHost.waitFor(() -> position() != null);
        assertEquals(40.003, position().get("latitude").getAsDouble(), 1e-9);
        assertEquals(116.215, position().get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void theScreenGoingOffStartsTheForegroundReport() {
        AppHost.fix(40.004, 116.216);
        new LiveReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = shadowOf(app).getNextStartedService();
        // Earlier started services are skipped until the one for LocationForegoundService turns
        // up.
        while (!LocationForegoundService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }

        Robolectric.buildService(LocationForegoundService.class, started).create().startCommand(0, 1);
        // Notification 110 is present once the service has handled its start command.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(110));
        AppHost.waitFor(() -> position() != null);
        assertEquals(40.004, position().get("latitude").getAsDouble(), 1e-9);
    }

    /**
     * The ranger's reported position as the team view of the platform shows it, or null.
     */
    private JsonObject position() {
        try {
            JsonArray team = JsonParser.parseString(AppHost.get(base, "patrol/api/app/userState/team/location"))
                    .getAsJsonObject().getAsJsonArray("data");
            // An empty data array means nothing has been reported yet; otherwise only the first
            // entry is returned.
            return team.size() == 0 ? null : team.get(0).getAsJsonObject();
        } catch (IOException e) {
            // The IOException is rethrown unchecked so that position can be called inside the
            // waitFor lambdas.
            throw new UncheckedIOException(e);
        }
    }
}
