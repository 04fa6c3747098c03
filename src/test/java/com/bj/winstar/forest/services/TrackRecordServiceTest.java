/*
 * Checks the patrol track service. Starting a patrol on the logged-in user's first task through
 * ForestManager must raise notification 1099. Two fixes must then give two Forest_Point rows
 * through TrackPointManager2 and an odometer above 10. Among the scheduled alarms there must be
 * one whose PendingIntent starts UploadLocationService. The local PlatformServer is started before
 * and stopped after the test.
 */
package com.bj.winstar.forest.services;

import com.bj.winstar.forest.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.manager.ForestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;
import java.util.List;

import stub.server.PlatformServer;

/**
 * While a patrol runs, the track service bound by the application records a track point for
 * each GPS fix, in the foreground, and sets the position report alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackRecordServiceTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        AppHost.start(server);
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    @Test
    public void recordsTrackPointsFromFixesWhileAPatrolRuns() {
        Context app = RuntimeEnvironment.getApplication();
        long userId = AppHost.login();
        // Patrols run against the first task listed for the logged-in user.
        long taskId = ForestTaskRepository.getInstance().listByUser(userId).get(0).getTask_id();

        ForestManager.getInstance().startForest(taskId);
        AppHost.idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1099));

        // The app times each point by the clock and drops steps under 5 m or over 200 m/s.
        AppHost.fix(40.0, 116.212);
        // 0.0001 degrees of latitude is about 11 m, which is above the 5 m floor. It also stays
        // under 200 m/s unless the two fixes are clocked less than about 0.06 s apart, so both
        // fixes are kept and the odometer passes 10.
        AppHost.fix(40.0001, 116.212);

        List<Forest_Point> points = TrackPointManager2.getInstance().getPoints();
        assertEquals(2, points.size());
        assertEquals(40.0001, points.get(1).getP_lat(), 1e-9);
        assertTrue(ForestManager.getInstance().getCurrentForest().getF_odo() > 10);

        boolean report = false;
        // Scans every scheduled alarm for one that targets UploadLocationService; only its
        // presence is checked, not its timing.
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Alarms set with a listener have a null operation and are skipped instead of being
            // dereferenced.
            report |= alarm.operation != null && UploadLocationService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(report);
    }
}
