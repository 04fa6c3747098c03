/*
 * Covers both SOS tabs against PlatformServer and the shared local database. The first test drives
 * the new-alarm form: it is refused without a place, and the place is filled from a faked location
 * fix. Nine video captures are answered through Robolectric's result mechanism, a tenth is
 * refused, and the sent alarm is stored with its platform id, coordinates and media list. The
 * second test inserts an alarm directly through the DAO, then follows it from the history list to
 * the details screen and its map marker. The helpers find a tab's view by fragment type and wait
 * for list rows to be laid out.
 */
package com.bj.winstar.forest.ui.sos;

import static com.bj.winstar.forest.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseMapFragment;
import com.bj.winstar.forest.db.bean.Alarm_Sos;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.ui.adapter.FormMediaAdapter;
import com.bj.winstar.forest.util.CoordinateFormatter;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.server.PlatformServer;

/** SOS: an alarm is raised with its place and media; the history shows it with its place on the map. */
@RunWith(RobolectricTestRunner.class)
public class SosActivityTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * Login user id read after login; the inserted history alarm is given this id as its user.
     */
    private long user;

    @Before
    public void logIn() throws Exception {
        AppHost.start(server);
        // Cleared before login so that the id read back afterwards is the one the login stored.
        SpHelper.getInstance().putLong("loginUserId", 0L);
        AppHost.login();
        user = SpHelper.getInstance().getLong("loginUserId", 0L);
        // one database serves every test in the run
        DaoManager.getInstance().getAlarmSosDao().deleteAll();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void alarmIsSentWithItsPlaceAndMediaAndRefusedWithoutPlaceOrATenthMedia() throws Exception {
        SosActivity sos = Robolectric.buildActivity(SosActivity.class).setup().get();
        View form = page(sos, NewSosFragment.class);
        form.findViewById(R.id.btn_sos).performClick();
        // With no position yet, sending is refused before anything is stored.
        assertEquals("位置不能为空", ShadowToast.getTextOfLatestToast());

        // the place is the reverse-geocoded current position
        AppHost.fix(39.9, 116.3, System.currentTimeMillis());
        TextView site = form.findViewById(R.id.tv_sos_site);
        // The reverse-geocoded place text arrives asynchronously, so the test waits until it is
        // non-empty.
        waitFor(() -> site.getText().length() > 0);

        RecyclerView media = form.findViewById(R.id.sos_media);
        // Nine captures, each started from the add cell's sheet and answered with RESULT_OK and no
        // data.
        for (int i = 0; i < 9; i++) {
            addIcon(media).performClick();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AppHost.findText(sheet, sos.getString(R.string.take_video)).performClick();
            Intent capture = shadowOf(sos).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
            shadowOf(sos).receiveResult(capture, Activity.RESULT_OK, null);
        }
        List<String> paths = ((FormMediaAdapter) media.getAdapter()).getData();
        assertEquals(9, paths.size());
        // No camera wrote these files, so each path gets three bytes before the alarm is sent.
        for (String path : paths) {
            Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        }
        // Kept so the test can prove that the tenth tap opens no new sheet, only the warning
        // toast.
        Dialog lastSheet = ShadowDialog.getLatestDialog();
        addIcon(media).performClick();
        assertEquals(sos.getString(R.string.media_warning), ShadowToast.getTextOfLatestToast());
        assertSame(lastSheet, ShadowDialog.getLatestDialog());

        form.findViewById(R.id.btn_sos).performClick();
        // Sending is asynchronous; deleteAll in the setup makes a count of exactly one the sign
        // that this alarm was stored.
        waitFor(() -> DaoManager.getInstance().listLoginUserAlarmSos().size() == 1);

        Alarm_Sos sent = DaoManager.getInstance().listLoginUserAlarmSos().get(0);
        assertTrue(sent.getPlatform_id() > 0);
        // The stored coordinates are those of the fix, compared to within 1e-9.
        assertEquals(39.9, sent.getLat(), 1e-9);
        assertEquals(116.3, sent.getLon(), 1e-9);
        assertEquals(9, JsonUtils.parseList(sent.getMedias(), String.class).size());
        assertEquals(sos.getString(R.string.handle_seccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShowsAnAlarmWithItsPlaceOnTheMap() {
        DaoManager.getInstance().getAlarmSosDao().insert(new Alarm_Sos(null, 1001L, "2024-05-02 10:30:00", user,
                "西山东坡", 39.95, 116.21, 0.0, "发现烟点", "[]"));
        SosActivity sos = Robolectric.buildActivity(SosActivity.class).setup().get();
        RecyclerView list = page(sos, HistorySOSFragment.class).findViewById(R.id.task_list);
        row(list, 0).performClick();

        // The row click starts the details screen; the test launches it by hand from the started
        // intent.
        SosDetailsActivity details = AppHost.launch(AppHost.nextStarted());
        assertEquals("2024-05-02 10:30:00", ((TextView) details.findViewById(R.id.tv_sos_time)).getText().toString());
        assertEquals("发现烟点", ((TextView) details.findViewById(R.id.tv_sos_details)).getText().toString());
        // The expected text is built with the same formatter and format string, so the check holds
        // whatever coordinate format is set.
        assertEquals(details.getString(R.string.map_bottom_lat_lon, CoordinateFormatter.formatLatitude(39.95),
                CoordinateFormatter.formatLongitude(116.21)),
                ((TextView) details.findViewById(R.id.tv_lon_lat)).getText().toString());
        BaseMapFragment map = (BaseMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.fmMap);
        boolean marked = false;
        // Scans every overlay for a Marker placed at the alarm's position.
        for (Object overlay : map.getMap().getOverlays()) {
            marked |= overlay instanceof Marker && new LatLng(39.95, 116.21).equals(((Marker) overlay).getPosition());
        }
        assertTrue(marked);
    }

    /** The view of the SOS tab that holds that fragment. */
    private static View page(SosActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The "add" cell after the media. */
    private static View addIcon(RecyclerView media) {
        // The last adapter position is the add cell; with nine media this is position 9.
        return row(media, media.getAdapter().getItemCount() - 1).findViewById(R.id.iv_media);
    }

    private static View row(RecyclerView list, int position) {
        // Rows exist only after layout, so waiting first avoids a null row on a freshly built
        // list.
        waitFor(() -> AppHost.row(list, position) != null);
        return AppHost.row(list, position);
    }
}
