package com.bj.winstar.forest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.util.SpHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.server.PlatformServer;

/**
 * The host's part for tests and the start command: Robolectric runs the app and binds its services
 * (robolectric.bindRealServices), and what else the device and the user would do is done here. The
 * server stand-in is started and the app's address settings point at it, the permissions are
 * granted, and GPS fixes come from the device's location service.
 */
public final class AppHost {

    public static final String USER = "ranger";
    public static final String PASSWORD = "forest123";

    private AppHost() {
    }

    /**
     * Starts the stand-in on a free loopback port and points the app at it; returns its base URL.
     */
    public static String start(PlatformServer server) throws IOException {
        // AppDirectories fixes its paths once per process, and the file provider keeps the roots it
        // first read: the device's external storage stays where those paths point.
        ShadowEnvironment.setExternalStorageDirectory(new File(AppDirectories.getRootDir()).getParentFile().toPath());
        enableClicks();
        String base = server.start(0);
        SpHelper.getInstance().putString("platformHttpAddress", base + "platform/");
        SpHelper.getInstance().putString("fileHttpAddress", base + "fs/");
        SpHelper.getInstance().putString("mapHttpAddress", base + "geoserver/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        newLocationManager();
        return base;
    }

    /**
     * ButterKnife drops every click until the main looper runs the re-enable that the click before
     * it posted; a click at the end of an earlier test leaves that post unrun.
     */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The app's location singleton keeps the location service of the application it was made
     * with; each test has a new application, so the singleton is made again, on the main thread
     * as the app first makes it.
     */
    private static void newLocationManager() {
        try {
            Field instance = LocationManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LocationManager.getInstance();
    }

    /**
     * Logs the seed ranger in on the login screen and waits until the account is stored; returns
     * the user id.
     */
    public static long login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(USER);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> SpHelper.getInstance().getLong("loginUserId", 0L) != 0);
        return SpHelper.getInstance().getLong("loginUserId", 0L);
    }

    /**
     * A GPS fix from the device, 200 ms after the one before (the app times each track point by the
     * clock and drops steps faster than 200 m/s).
     */
    public static void fix(double lat, double lon) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        fix(lat, lon, System.currentTimeMillis());
    }

    /**
     * A GPS fix from the device, taken at time.
     */
    public static void fix(double lat, double lon, long time) {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(time);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /**
     * GET of a platform path on the stand-in (the last logged-in user is meant).
     */
    public static String get(String base, String path) throws IOException {
        try (Scanner in = new Scanner(new InputStreamReader(new URL(base + "platform/" + path).openStream(),
                StandardCharsets.UTF_8)).useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /**
     * The next activity the app asked to start, or null.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts what the app asked for, as the system would.
     */
    public static <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The launcher's intent for the screen's MAIN/LAUNCHER entry in the manifest.
     */
    public static Intent launcherEntry(Class<? extends Activity> screen) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                return launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the main looper until done holds (the app's work runs on io threads and posts back).
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /**
     * The laid-out row at position, or null when the list has fewer rows.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The first TextView under root showing text.
     */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
