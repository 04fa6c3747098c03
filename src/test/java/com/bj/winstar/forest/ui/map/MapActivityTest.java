/*
 * Robolectric tests that drive the home map against a stub platform server: each test builds a
 * PlatformServer, hands it to AppHost, logs in and launches the map from the intent the login
 * screen starts. Each test then clicks views and uses AppHost.waitFor to poll until the expected
 * label, overlay or intent shows up. The server is stored in a field that the @After method stops.
 * The helpers read the layer adapter's visible flags, count map overlays by class and force a
 * layout pass on a list.
 */
package com.bj.winstar.forest.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Button;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.TileOverlay;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.services.UploadForestServiceTest;
import com.bj.winstar.forest.ui.adapter.WmsExpandableListAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stub.server.PlatformServer;

/**
 * The home map: a patrol is started, paused, resumed and stopped; a newer version is fetched and
 * installed; history is searched around the last fix; the layer list switches the ticked layer.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Assigned inside each test rather than at declaration, because the version test builds its
     * server from a rewritten seed file.
     */
    private PlatformServer server;

    /**
     * Runs after every test, so a server started by one test does not carry into the next.
     */
    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * The start button cycles its label from start to pause, then resume, then pause again, and
     * ForestManager's recording flag follows it; stopping needs a confirmed dialog.
     */
    @Test
    public void patrolStartPauseResumeStop() throws Exception {
        server = new PlatformServer();
        AppHost.start(server);
        AppHost.login();
        // the login screen opens the home map
        MapActivity map = AppHost.launch(AppHost.nextStarted());
        Button start = (Button) map.findViewById(R.id.task_start);

        start.performClick();
        // The label is awaited rather than read straight after the click, and the recording flag
        // is checked only once the label reads pause.
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_pause)));
        assertTrue(ForestManager.getInstance().isRecording());

        start.performClick();
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_resume)));
        // A second click pauses: recording turns false while the patrol stays open.
        assertFalse(ForestManager.getInstance().isRecording());

        start.performClick();
        // A third click resumes, so the label reads pause again.
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_pause)));

        // Stop opens an AlertDialog whose positive button confirms it; afterwards the label
        // returns to start and ForestManager has no current forest.
        map.findViewById(R.id.task_stop).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_start)));
        assertNull(ForestManager.getInstance().getCurrentForest());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // a seed whose server version is newer than the app's 1.0.0, with its package beside it
        File dir = Files.createTempDirectory("seed").toFile();
        // The stock seed is read and its version object edited, so the server reports 1.0.10 with
        // a package at the relative path app/forest.apk.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/stub/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("version").addProperty("vVersionNo", "1.0.10");
        seed.getAsJsonObject("version").addProperty("vUrl", "app/forest.apk");
        Files.write(new File(dir, "seed.json").toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        new File(dir, "files/app").mkdirs();
        // 64 * 1024 = 65536 zero bytes are placed at files/app/forest.apk beside the seed,
        // matching vUrl; the downloaded copy is checked for the same length.
        Files.write(new File(dir, "files/app/forest.apk").toPath(), new byte[64 * 1024]);
        server = new PlatformServer(new File(dir, "seed.json"));
        AppHost.start(server);
        AppHost.login();

        MapActivity map = AppHost.launch(AppHost.nextStarted());
        // unknown sources are not allowed yet: the settings screen is asked for first
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found while polling until the map
        // starts some activity.
        AppHost.waitFor(() -> (next[0] = shadowOf(map).getNextStartedActivity()) != null);
        // The first activity started is the unknown-sources settings screen. By then the whole
        // package is in the root directory as new_forest.apk and the progress dialog is no longer
        // showing.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", next[0].getAction());
        File apk = new File(AppDirectories.getRootDir(), "new_forest.apk");
        assertEquals(64 * 1024, apk.length());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());

        // Feeding RESULT_OK back for that settings intent makes the map start the install, an
        // ACTION_VIEW with the package-archive MIME type.
        shadowOf(map).receiveResult(next[0], Activity.RESULT_OK, null);
        Intent install = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void historySearchLooksAroundTheLastFix() throws Exception {
        server = new PlatformServer();
        AppHost.start(server);
        long userId = AppHost.login();
        MapActivity map = AppHost.launch(AppHost.nextStarted());
        // the map is open while a patrol there is walked and sent; its track is cleared off the map
        UploadForestServiceTest.sendPatrol(userId, 39.9431, 116.1876, "[]");
        // Clearing the map drops the sent track, so only what the search draws is counted.
        // Resetting toasts lets the wait below see only toasts raised by the search.
        map.mapFragment.mapFragment.clearMap();
        ShadowToast.reset();

        map.findViewById(R.id.btn_search).performClick();
        // A toast also ends the wait, so a search that answers with a message stops polling and
        // the next assertion reports it; otherwise exactly one polyline is expected.
        AppHost.waitFor(() -> drawn(map, Polyline.class) > 0 || ShadowToast.shownToastCount() > 0);
        assertEquals(1, drawn(map, Polyline.class));

        // the search cleared the map; the next fix draws the own position again
        AppHost.fix(39.9434, 116.1876);
        // Running the looper lets the map handle the fix; one Circle is the own position drawn
        // again.
        AppHost.idle();
        assertEquals(1, drawn(map, Circle.class));
    }

    @Test
    public void layerListSwitchesOnlyTheTickedLayer() throws Exception {
        server = new PlatformServer();
        AppHost.start(server);
        AppHost.login();
        MapActivity map = AppHost.launch(AppHost.nextStarted());
        ExpandableListView layers = (ExpandableListView) map.findViewById(R.id.wms_list);
        // Loading is done once the adapter has two groups. "1000" means four child rows, with only
        // the first visible.
        AppHost.waitFor(() -> layers.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("1000", visible(map));

        // expanding the groups binds reused rows and changes no layer
        layers.expandGroup(1);
        // Group 1 is expanded and laid out before group 0, so its row views are reused when group
        // 0 binds. Binding must leave the flags at "1000" and a single tile overlay.
        layOut(layers);
        layers.expandGroup(0);
        layOut(layers);
        assertEquals("1000", visible(map));
        assertEquals(1, drawn(map, TileOverlay.class));

        // Child 1 of group 1 is the fourth flag, since the string holds four flags and group 0
        // takes the first two. Its flat position minus the first visible position gives the child
        // index in the list. Ticking its checkbox turns the flags into "1001" and adds a second
        // tile overlay.
        int flat = layers.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        layers.getChildAt(flat - layers.getFirstVisiblePosition()).findViewById(R.id.cb_wms).performClick();
        assertEquals("1001", visible(map));
        assertEquals(2, drawn(map, TileOverlay.class));
    }

    /** The visible flags of the layer list's rows, in order. */
    private static String visible(MapActivity map) {
        // Appends each child's getVisible in group-then-child order, so the string's length equals
        // the total number of child rows.
        WmsExpandableListAdapter adapter = map.mapFragment.wmsAdapter;
        StringBuilder flags = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                flags.append(adapter.getChildBean(g, c).getVisible());
            }
        }
        return flags.toString();
    }

    /**
     * Counts the overlays on the map that are instances of the given class, subclasses included.
     */
    private static int drawn(MapActivity map, Class<?> type) {
        int count = 0;
        for (Object overlay : map.mapFragment.mapFragment.getMap().getOverlays()) {
            count += type.isInstance(overlay) ? 1 : 0;
        }
        return count;
    }

    /**
     * Measures the list exactly at 1080 by 4000 and lays it out, so rows of newly expanded groups
     * exist as child views for getChildAt.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
