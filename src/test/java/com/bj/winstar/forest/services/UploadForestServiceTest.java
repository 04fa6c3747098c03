/*
 * Runs a whole patrol upload. sendPatrol records a patrol with a fire record holding one photo,
 * queues it, and drives UploadForestService by hand until its summary toast appears. The test then
 * checks the local submit flags. It reads the result back from PlatformServer through the patrol
 * list, tracks, records and record contents, and finally downloads the photo from the fs path and
 * compares it byte for byte. sendPatrol is public and static and returns the sent Forest.
 */
package com.bj.winstar.forest.services;

import com.bj.winstar.forest.AppHost;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.models.ForestStatus;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stub.server.PlatformServer;

/**
 * A finished patrol queued for sending is packed with its track and photo, uploaded to the
 * file and platform servers and marked sent by the upload service.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadForestServiceTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * This is the base URL returned by AppHost.start; both the data helper and the photo download
     * build on it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = AppHost.start(server);
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    @Test
    public void sendsAFinishedPatrolWithItsTrackAndPhoto() throws IOException {
        long userId = AppHost.login();
        // Emptying the forest table leaves only the patrol built below in the unsent queue.
        DaoManager.getInstance().getForestDao().deleteAll();
        // The bytes need not form a real JPEG, because the final check compares them byte for byte
        // after the round trip.
        byte[] jpeg = "photo".getBytes(StandardCharsets.UTF_8);
        File photo = new File(AppDirectories.getImgDir(), "fire.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), jpeg);
        Forest forest = sendPatrol(userId, 40.0, 116.212, "[\"" + photo.getAbsolutePath() + "\"]");
        long taskId = forest.getTask_id();

        // Clearing the cache makes the next reads come from the database, so the flags checked are
        // those the service wrote.
        DaoManager.getInstance().clearCache();
        // After upload isSubmit is 1, where sendPatrol had set it to 2 to queue the patrol.
        assertEquals(1, ForestRepository.getInstance().queryById(forest.getF_id()).getIsSubmit());
        assertTrue(ForestTaskRepository.getInstance().getById(taskId).getIsSubmit());

        JsonArray patrols = data("patrol/api/app/pdata/list?pageNum=1&pageSize=20").getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, patrols.size());
        long patrolId = patrols.get(0).getAsJsonObject().get("id").getAsLong();
        // The platform holds one track entry for this patrol and one record.
        assertEquals(1, data("patrol/api/app/pdata/details/tracks/" + patrolId).getAsJsonArray().size());
        JsonArray records = data("patrol/api/app/pdata/details/records/" + patrolId).getAsJsonArray();
        assertEquals(1, records.size());
        JsonObject contents = data("patrol/api/app/pdata/details/contents/"
                + records.get(0).getAsJsonObject().get("id").getAsLong()).getAsJsonObject();
        // vFilePath is the path the server stored the photo under; it is fetched below under base
        // plus "fs/".
        String file = contents.getAsJsonArray("files").get(0).getAsJsonObject().get("vFilePath").getAsString();
        try (InputStream in = new URL(base + "fs/" + file).openStream()) {
            assertArrayEquals(jpeg, readAll(in));
        }
    }

    /**
     * A patrol of the user's first task with two fixes from (lat, lon) and a fire record with the
     * medias at the second, ended and queued as the unsent list's "submit" button does, then sent
     * by the upload service.
     */
    public static Forest sendPatrol(long userId, double lat, double lon, String medias) {
        Application app = RuntimeEnvironment.getApplication();
        ForestManager.getInstance().startForest(ForestTaskRepository.getInstance().listByUser(userId).get(0).getTask_id());
        AppHost.fix(lat, lon);
        // The second fix is 0.0002 degrees north, about 22 m away, and the fire record is placed
        // at that same point.
        AppHost.fix(lat + 0.0002, lon);
        Forest forest = ForestManager.getInstance().getCurrentForest();
        // The record arguments after the id and the patrol's f_id are 21, the title, the media
        // JSON array, then the longitude before the latitude, 50, and the current time.
        DaoManager.getInstance().getRecordDao().insert(new Record(null, forest.getF_id(), 21, "火情巡查",
                medias, lon, lat + 0.0002, 50, System.currentTimeMillis()));
        forest.resetFrs();
        ForestManager.getInstance().pauseForest();
        // The status and submit flag are set on the object after pauseForest, so the update that
        // follows is what persists them.
        forest.setF_status(ForestStatus.finished.getValue());
        forest.setIsSubmit(2);
        ForestRepository.getInstance().update(forest);
        UploadForestService.startUpload(app);

        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Robolectric does not run started services on its own, so the last started intent, the
        // one startUpload just sent, is built into the service and given a single start command.
        Robolectric.buildService(UploadForestService.class, started.get(started.size() - 1)).create().startCommand(0, 1);
        // The toast counts one patrol in total, one sent and none failed.
        AppHost.waitFor(() -> "共1条，成功1条，失败0条".equals(ShadowToast.getTextOfLatestToast()));
        return forest;
    }

    private com.google.gson.JsonElement data(String path) throws IOException {
        // The responses read here carry their payload in a "data" field, and only that part is
        // returned.
        return JsonParser.parseString(AppHost.get(base, path)).getAsJsonObject().get("data");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4096-byte chunks until read returns -1 at end of stream.
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
