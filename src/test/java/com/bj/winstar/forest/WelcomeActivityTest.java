/*
 * Drives WelcomeActivity under the application that Robolectric builds from the manifest, without
 * starting a server. With isLogin false, it waits for the countdown to queue the login screen.
 * With isLogin true, it clicks the ad frame and expects the map. Both tests also expect the splash
 * to finish itself.
 */
package com.bj.winstar.forest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.ui.map.MapActivity;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts on the splash, which hands on to login or, once logged in, to the home map. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void appStartsAndSplashOpensLoginWhenLoggedOut() {
        // Unlike the repository tests, no @Config replaces the application here, so
        // ForestApplication's own startup runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ForestApplication);
        SpHelper.getInstance().putBoolean("isLogin", false);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the 3-s countdown runs on Rx's timer; its end opens the next screen
        Intent[] next = new Intent[1];
        // waitFor runs the looper in 50 ms steps for at most 15 s. The lambda writes into an array
        // because a lambda may only capture effectively final locals, and the intent must be kept
        // from the same call that saw it.
        AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashOpensMapWhenLoggedIn() {
        SpHelper.getInstance().put("isLogin", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Resets ButterKnife's static debounce flag, which an earlier click in the same process
        // may have left off; otherwise performClick could be dropped.
        AppHost.enableClicks();
        welcome.findViewById(R.id.fl_ad).performClick();

        // No looper run comes before this check, so the intent is expected to be queued during
        // performClick itself.
        assertEquals(MapActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
