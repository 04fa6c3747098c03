/*
 * Seeds the PlatformServer with one uploaded patrol, then walks the app's cloud tab from the task
 * list to a record's photo. setUp starts the server, keeps its base URL, logs in and posts the
 * upload. The test selects page 1 of the task pager and finds the cloud fragment. It opens the
 * task's map and checks the track line and the record marker, then follows the records button to
 * the record list, the record's values and its photo. recordMarker returns the marker that carries
 * a record bean, or null while no such marker is on the map.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.MapFragment;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.ui.map.YunDataMapActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.PlatformServer;

/**
 * A cloud task is found in the server's list, shown on the map with its track and record
 * markers, and its records and a record's values and files are opened.
 */
@RunWith(RobolectricTestRunner.class)
public class YunTaskFragmentTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * The base URL returned by AppHost.start; paths are appended to it directly, so it is expected
     * to end with a slash.
     */
    private String base;

    @Before
    public void setUp() throws IOException {
        base = AppHost.start(server);
        AppHost.login();
        // The patrol exists on the server before any screen is built.
        uploadPatrol();
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    /**
     * One patrol on the server, as the app uploads it: a zip with the track and a photo, then the
     * patrol with one record.
     */
    private void uploadPatrol() throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the ZipOutputStream in try-with-resources writes the zip's central directory
        // into the buffer, which has to happen before the buffer's bytes are read.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("1_1.txt"));
            // Two track points, each with longitude, latitude and time; the second point equals
            // the record position used below.
            out.write("[{\"p_lon\":116.200,\"p_lat\":39.990,\"p_time\":1},{\"p_lon\":116.212,\"p_lat\":40.000,\"p_time\":2}]"
                    .getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("IMG_1.jpg"));
            // compress writes into the open IMG_1.jpg entry, which the record's medias refers to
            // as /IMG_1.jpg.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        OkHttpClient http = new OkHttpClient();
        // A multipart form with the sp and unzip fields and the zip as a file part named 1.zip.
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sp", "patrol").addFormDataPart("unzip", "1")
                .addFormDataPart("file", "1.zip", RequestBody.create(MediaType.get("application/zip"), zip.toByteArray()))
                .build();
        // The reply's paths field gives the stored location, which goes into the patrol as
        // zipPlatformPath; body().string() reads the response body and closes it.
        String path = JsonParser.parseString(http.newCall(new Request.Builder().url(base + "fs/api/upload/once/form")
                .post(form).build()).execute().body().string()).getAsJsonObject().get("paths").getAsString();
        long now = System.currentTimeMillis();
        // Platform task 31 with its name; start and end are both now; one record of table 21 at
        // the track's end point with one photo and one item. medias is itself a JSON array held as
        // a string, hence the escaped quotes.
        String patrol = "{\"forest_task\":{\"platform_id\":31,\"v_name\":\"西山东线日常巡护\"},\"zipPlatformPath\":\"" + path
                + "\",\"f_start_time\":" + now + ",\"f_end_time\":" + now + ",\"frs\":[{\"i_table_id\":21,\"v_name\":\"火情巡查\","
                + "\"r_lon\":116.212,\"r_lat\":40.0,\"r_time\":" + now + ",\"medias\":\"[\\\"/IMG_1.jpg\\\"]\","
                + "\"rcio\":[{\"t_item_id\":211,\"v_name\":\"地点\",\"value\":\"东坡\"}]}]}";
        // Only sent; the response is closed unread.
        http.newCall(new Request.Builder().url(base + "platform/patrol/api/app/synchronized/analysis")
                .post(RequestBody.create(MediaType.get("application/json"), patrol)).build()).execute().close();
    }

    @Test
    public void browsesACloudTaskItsRecordsAndARecord() {
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ((ViewPager) tasks.findViewById(R.id.vp)).setCurrentItem(1);
        Fragment cloud = null;
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            // Keeps the last YunTaskFragment seen, and cloud stays null if none is attached.
            cloud = f instanceof YunTaskFragment ? f : cloud;
        }
        RecyclerView taskList = cloud.getView().findViewById(R.id.task_list);
        AppHost.waitFor(() -> taskList.getAdapter().getItemCount() > 0);
        // The first row is expected to show the uploaded task's name.
        assertEquals("西山东线日常巡护",
                ((TextView) AppHost.row(taskList, 0).findViewById(R.id.tv_task_name)).getText().toString());
        AppHost.row(taskList, 0).performClick();
        Intent mapIntent = shadowOf(tasks).getNextStartedActivity();

        // the map: the track line, then the start/end dots and the record marker
        YunDataMapActivity map = Robolectric.buildActivity(YunDataMapActivity.class, mapIntent).setup().get();
        // The AMap is reached through the inner map fragment that MapFragment holds; its overlays
        // are scanned below.
        AMap amap = ((MapFragment) map.getSupportFragmentManager().findFragmentById(R.id.fmMap)).mapFragment.getMap();
        // The record marker is waited for first, and the track-line check runs after it.
        AppHost.waitFor(() -> recordMarker(amap) != null);
        boolean line = false;
        for (Object o : amap.getOverlays()) {
            line |= o instanceof Polyline;
        }
        assertTrue(line);
        // Calling the info-window listener directly with the record marker is expected to start
        // the details screen.
        amap.getOnInfoWindowClickListener().onInfoWindowClick(recordMarker(amap));
        assertEquals(YunDetailsActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        map.findViewById(R.id.xh_record).performClick();
        // The records button's intent is replayed to build the record list for this patrol.
        YunRecordsActivity records = Robolectric.buildActivity(YunRecordsActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        RecyclerView recordList = records.findViewById(R.id.task_list);
        AppHost.waitFor(() -> recordList.getAdapter().getItemCount() == 1);
        assertEquals("火情巡查",
                ((TextView) AppHost.row(recordList, 0).findViewById(R.id.tv_table_name)).getText().toString());
        AppHost.row(recordList, 0).performClick();

        YunDetailsActivity details = Robolectric.buildActivity(YunDetailsActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        RecyclerView values = details.findViewById(R.id.task_list);
        // Two rows: the record's one item, then the media row used below.
        AppHost.waitFor(() -> values.getAdapter().getItemCount() == 2);
        assertEquals("地点", ((TextView) AppHost.row(values, 0).findViewById(R.id.tv_input_title)).getText().toString());
        assertEquals("东坡", ((EditText) AppHost.row(values, 0).findViewById(R.id.et_input_text_line)).getText().toString());
        // the record's photo opens in the browser from the file server
        RecyclerView files = AppHost.row(values, 1).findViewById(R.id.rlv_media);
        AppHost.row(files, 0).findViewById(R.id.iv_media).performClick();
        Intent browse = shadowOf(details).getNextStartedActivity();
        // The photo URL is expected to start with the server base and fs/patrol/, so the photo
        // comes from the server's file path.
        assertTrue(browse.getStringArrayExtra("urls")[0].startsWith(base + "fs/patrol/"));
    }

    private static Marker recordMarker(AMap amap) {
        // Overlays are scanned in order, and the first marker whose attached object is a
        // RecordsBean is returned; this tells the record marker apart from the start and end dots.
        for (Object o : amap.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getObject() instanceof PlatformForestBean.RecordsBean) {
                return (Marker) o;
            }
        }
        return null;
    }
}
