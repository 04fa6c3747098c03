/*
 * Measures a route from four synthetic GPS fixes, then checks its length and area. The test
 * reopens the saved measure from the history list to check its duration, KML export and deletion.
 * The order matters: the measure must be stopped, so it is saved, before HistoryMeasureActivity
 * lists it.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.ui.adapter.MeasureListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.PlatformServer;

/** A length and an area are measured from GPS fixes, listed, shown with their duration, exported as KML and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MeasureActivityTest {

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
    public void measuresFromFixesThenShowsExportsAndDeletesIt() throws Exception {
        MeasureActivity measure = Robolectric.buildActivity(MeasureActivity.class).setup().get();
        Button button = (Button) measure.findViewById(R.id.btn_measure);
        button.performClick();
        // Measuring has begun once the button reads end_measure.
        AppHost.waitFor(() -> measure.getString(R.string.end_measure).equals(button.getText().toString()));

        // a square of about 22 m sides, walked at some 70 m/s (faster fixes are dropped as drift)
        double[][] corners = {{40.0, 116.2}, {40.0002, 116.2}, {40.0002, 116.20026}, {40.0, 116.20026}};
        // Fixes are 300 ms apart with the current time: 0.0002° latitude is about 22.2 m, and
        // 0.00026° longitude at 40° latitude is also about 22.2 m, so each step is about 74 m/s.
        for (double[] corner : corners) {
            Thread.sleep(300);
            AppHost.fix(corner[0], corner[1], System.currentTimeMillis());
        }
        // Three sides of about 22.2 m, since the square is not closed, give about 66.6 m, checked
        // within 2.
        double odo = Double.parseDouble(((TextView) measure.findViewById(R.id.tv_odo)).getText().toString());
        assertEquals(66, odo, 2);
        // square metres / mu
        String area = ((TextView) measure.findViewById(R.id.tv_area)).getText().toString();
        // The text reads square metres, then "/", then mu; 22.2 × 22.2 ≈ 493 m², checked within
        // 20.
        assertEquals(493, Double.parseDouble(area.split("/")[0]), 20);
        // A second click stops the measure, shows strMeasureStoped and finishes the activity.
        button.performClick();
        AppHost.waitFor(() -> measure.getString(R.string.strMeasureStoped).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(measure.isFinishing());

        HistoryMeasureActivity history = Robolectric.buildActivity(HistoryMeasureActivity.class).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.task_list);
        // The row count is kept for the delete check, and item 0 is taken as the measure just
        // saved.
        int count = list.getAdapter().getItemCount();
        Measure saved = ((MeasureListAdapter) list.getAdapter()).getItem(0);
        // The 2 s wait makes "now minus start" differ from the stored span, so the shown time must
        // be end minus start. The 00:00:SS format holds for spans under 60 s.
        Thread.sleep(2000);
        AppHost.row(list, 0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        HisMeasureMapActivity shown = AppHost.launch(detail);
        AppHost.waitFor(() -> !((TextView) shown.findViewById(R.id.tv_area)).getText().toString().isEmpty());
        // from the start to the end of the measure, not to now
        long seconds = (saved.getM_end_time() - saved.getM_start_time()) / 1000;
        assertEquals(String.format("00:00:%02d", seconds), ((TextView) shown.findViewById(R.id.tv_time)).getText().toString());
        // The export toast is "导出地址：" followed by the KML path; the file must hold the last
        // corner's longitude, 116.20026.
        shown.findViewById(R.id.tv_right).performClick();
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("导出地址："));
        File kml = new File(ShadowToast.getTextOfLatestToast().substring("导出地址：".length()));
        assertTrue(new String(Files.readAllBytes(kml.toPath()), StandardCharsets.UTF_8).contains("116.20026"));

        // The first delete click is followed by a looper run before row 0 is ticked; the second
        // click deletes it, which drops the count by one and shows "共删除1条数据".
        history.findViewById(R.id.btn_delete).performClick();
        AppHost.idle();
        ((CheckBox) AppHost.row(list, 0).findViewById(R.id.cb_select)).setChecked(true);
        history.findViewById(R.id.btn_delete).performClick();
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == count - 1);
        assertEquals("共删除1条数据", ShadowToast.getTextOfLatestToast());
    }
}
