/*
 * Checks the measure flow from start to finish. Starting a measure through MeasureManager must
 * raise notification 1098. Each AppHost.fix must then add one Measure_point, read back through
 * TrackPointManager, and finishing the measure must remove the notification. An idle after start
 * and after finish lets the queued service work run before the notification is checked.
 */
package com.bj.winstar.forest.services;

import com.bj.winstar.forest.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.bj.winstar.forest.db.TrackPointManager;
import com.bj.winstar.forest.db.bean.Measure_point;
import com.bj.winstar.forest.manager.MeasureManager;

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
 * While a measure runs, the measure service bound by the application records a point for
 * each GPS fix in the foreground, and leaves the foreground when the measure ends.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureServiceTest {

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
    public void recordsMeasurePointsFromFixesWhileAMeasureRuns() {
        AppHost.login();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        MeasureManager.getInstance().startNewMeasure();
        AppHost.idle();
        assertNotNull(shadowOf(notifications).getNotification(1098));

        // The fixes step about 11 m north and then about 17 m east (0.0002 degrees of longitude at
        // latitude 40), about 28 m in all, which is why the odometer is expected above 20.
        AppHost.fix(40.0, 116.2);
        AppHost.fix(40.0001, 116.2);
        AppHost.fix(40.0001, 116.2002);

        List<Measure_point> points = TrackPointManager.getInstance().getTrackPoints();
        assertEquals(3, points.size());
        // The third point holds the third fix's longitude, so points are kept in fix order.
        assertEquals(116.2002, points.get(2).getP_lon(), 1e-9);
        assertTrue(MeasureManager.getInstance().getMeasure().getM_odo() > 20);

        MeasureManager.getInstance().finishMeasure();
        AppHost.idle();
        assertNull(shadowOf(notifications).getNotification(1098));
    }
}
