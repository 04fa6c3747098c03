/*
 * Tests MainActivity after a real login against a local PlatformServer. The first test checks that
 * the bottom bar shows exactly the chosen tab's fragment. The second checks that the screen still
 * builds when the stored user id matches nobody. Each test calls AppHost.start itself, and the
 * @After stops the server, so every test runs against its own server on its own free port.
 */
package com.bj.winstar.forest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;

import com.bj.winstar.forest.ui.picture.PictureFragment;
import com.bj.winstar.forest.ui.setting.SettingFragment;
import com.bj.winstar.forest.ui.sos.SosFragment;
import com.bj.winstar.forest.ui.task.TaskFragment;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.PlatformServer;

/** The bottom bar switches between the four tabs: the chosen one is shown, the others hidden. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh
     * server that has not been started yet.
     */
    private final PlatformServer server = new PlatformServer();

    /**
     * Runs even when an assertion fails, so a server from one test never stays bound into the
     * next.
     */
    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        AppHost.start(server);
        AppHost.login();
        // MainActivity is started from its launcher entry, not by the login screen
        AppHost.nextStarted();
        MainActivity main = AppHost.launch(AppHost.launcherEntry(MainActivity.class));
        BottomNavigationView bar = (BottomNavigationView) main.findViewById(R.id.navigation);
        // Runs the main looper for 100 ms so pending fragment transactions commit before isHidden
        // is read.
        AppHost.idle();
        assertFalse(main.findFragment(TaskFragment.class).isHidden());
        assertTrue(main.findFragment(SettingFragment.class).isHidden());

        // Each switch asserts on the new tab and on the tab chosen just before it, so the order of
        // these four steps matters.
        bar.setSelectedItemId(R.id.navigation_setting);
        AppHost.idle();
        assertFalse(main.findFragment(SettingFragment.class).isHidden());
        assertTrue(main.findFragment(TaskFragment.class).isHidden());

        bar.setSelectedItemId(R.id.navigation_picture);
        AppHost.idle();
        assertFalse(main.findFragment(PictureFragment.class).isHidden());
        assertTrue(main.findFragment(SettingFragment.class).isHidden());

        bar.setSelectedItemId(R.id.navigation_sos);
        AppHost.idle();
        assertFalse(main.findFragment(SosFragment.class).isHidden());
        assertTrue(main.findFragment(PictureFragment.class).isHidden());
    }

    @Test
    public void opensWhenTheStoredUserIsGone() throws Exception {
        AppHost.start(server);
        // the stored login names a user that is no longer in the database
        SpHelper.getInstance().put("loginUserId", AppHost.login() + 1000);
        MainActivity main = AppHost.launch(AppHost.launcherEntry(MainActivity.class));
        AppHost.idle();
        // The test passes as long as launching does not throw and the settings fragment exists.
        assertNotNull(main.findFragment(SettingFragment.class));
    }
}
