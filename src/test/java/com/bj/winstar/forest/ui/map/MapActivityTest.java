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
import android.widget.Button;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.manager.ForestManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stub.server.PlatformServer;

/** The home map: a patrol is started, paused, resumed and stopped; a newer version is fetched and installed. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private PlatformServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void patrolStartPauseResumeStop() throws Exception {
        server = new PlatformServer();
        AppHost.start(server);
        AppHost.login();
        // the login screen opens the home map
        MapActivity map = AppHost.launch(AppHost.nextStarted());
        Button start = (Button) map.findViewById(R.id.task_start);

        start.performClick();
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_pause)));
        assertTrue(ForestManager.getInstance().isRecording());

        start.performClick();
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_resume)));
        assertFalse(ForestManager.getInstance().isRecording());

        start.performClick();
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_pause)));

        map.findViewById(R.id.task_stop).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> start.getText().toString().equals(map.getString(R.string.task_start)));
        assertNull(ForestManager.getInstance().getCurrentForest());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // a seed whose server version is newer than the app's 1.0.0, with its package beside it
        File dir = Files.createTempDirectory("seed").toFile();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(
                new File("stubs/stub/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("version").addProperty("vVersionNo", "1.0.10");
        seed.getAsJsonObject("version").addProperty("vUrl", "app/forest.apk");
        Files.write(new File(dir, "seed.json").toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        new File(dir, "files/app").mkdirs();
        Files.write(new File(dir, "files/app/forest.apk").toPath(), new byte[64 * 1024]);
        server = new PlatformServer(new File(dir, "seed.json"));
        AppHost.start(server);
        AppHost.login();

        MapActivity map = AppHost.launch(AppHost.nextStarted());
        // unknown sources are not allowed yet: the settings screen is asked for first
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(map).getNextStartedActivity()) != null);
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", next[0].getAction());
        File apk = new File(AppDirectories.getRootDir(), "new_forest.apk");
        assertEquals(64 * 1024, apk.length());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());

        shadowOf(map).receiveResult(next[0], Activity.RESULT_OK, null);
        Intent install = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
