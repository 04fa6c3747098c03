/*
 * Posts two patrols to PlatformServer, as the app's upload call would, then checks the statistics
 * screen. One patrol is dated now and the other in a different month of the same year. The month
 * view must count only the current patrol. Selecting spinner position 1 switches to the year view,
 * which must add the other patrol, so the totals go from one patrol to two and the mileage becomes
 * their sum.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Spinner;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import stub.server.PlatformServer;

/** Patrol totals and charts of the month, then of the year, from the platform. */
@RunWith(RobolectricTestRunner.class)
public class UserStatisticsActivityTest {

    private final PlatformServer server = new PlatformServer();
    private String base;

    @Before
    public void logIn() throws Exception {
        base = AppHost.start(server);
        AppHost.login();
    }

    @After
    public void stop() throws Exception {
        // lets ButterKnife's click debounce end before the next test
        AppHost.idle();
        server.stop();
    }

    @Test
    public void showsTheMonthAndTheYear() throws Exception {
        Calendar otherMonth = Calendar.getInstance();
        // Picks January, or February when the current month is January, so the second patrol
        // always falls in this year but never in this month; day 1 is valid in either.
        otherMonth.set(Calendar.MONTH, otherMonth.get(Calendar.MONTH) == 0 ? 1 : 0);
        otherMonth.set(Calendar.DAY_OF_MONTH, 1);
        uploadPatrol(System.currentTimeMillis(), 1234);
        uploadPatrol(otherMonth.getTimeInMillis(), 500);

        UserStatisticsActivity statistics = Robolectric.buildActivity(UserStatisticsActivity.class).setup().get();
        TextView patrols = (TextView) statistics.findViewById(R.id.tv_task_number);
        // The month figures load asynchronously, so the test waits on the patrol count before
        // reading the other fields.
        AppHost.waitFor(() -> "1".equals(patrols.getText().toString()));
        // Mileage is the odometer value shown as a double: 1234 becomes 1234.0.
        assertEquals("1234.0", ((TextView) statistics.findViewById(R.id.tv_forest_mileage)).getText().toString());
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_task_not_approve_number)).getText().toString());
        assertNotNull(((BarChart) statistics.findViewById(R.id.barchart_forest_number)).getData());
        assertNotNull(((PieChart) statistics.findViewById(R.id.piechart_forest_line)).getData());

        // the spinner's first selection loads the month once more; its answer lands before the year is asked for
        Thread.sleep(500);
        AppHost.idle();
        ((Spinner) statistics.findViewById(R.id.spinner_forest_time)).setSelection(1);
        AppHost.waitFor(() -> "2".equals(patrols.getText().toString()));
        // The year view adds both patrols: 1234 + 500 = 1734.0.
        assertEquals("1734.0", ((TextView) statistics.findViewById(R.id.tv_forest_mileage)).getText().toString());
    }

    /** A patrol of task 31 as the app uploads it (without a track file). */
    private void uploadPatrol(long start, double odo) throws Exception {
        // The patrol ends one hour after its start and carries an empty frs list.
        String patrol = "{\"forest_task\":{\"platform_id\":31,\"v_name\":\"西山东线日常巡护\"},\"f_start_time\":" + start
                + ",\"f_end_time\":" + (start + 3600000) + ",\"f_odo\":" + odo + ",\"frs\":[]}";
        HttpURLConnection post = (HttpURLConnection) new URL(base + "platform/patrol/api/app/synchronized/analysis").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(patrol.getBytes(StandardCharsets.UTF_8));
        }
        // Fails early if the server rejects the upload, before any screen is built.
        assertEquals(200, post.getResponseCode());
    }
}
