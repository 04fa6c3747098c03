/*
 * Runs one settings session in sequence: pick a coordinate format, clear the tile cache, check for
 * an update, edit the platform address through the parameter and port screens, then log out. Each
 * step reads its outcome from SpHelper preferences, the file system, a dialog or a toast. The
 * cache step swaps RxJava's io scheduler for a TestScheduler so the background work can be held
 * and released at a chosen moment. It resets the plugins straight afterwards so later steps run on
 * real schedulers.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.file.Files;

import stub.server.PlatformServer;

/** Settings: coordinate format, layer cache, version check, server addresses, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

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
    public void settingsAreSavedAndTheUserLogsOut() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.tv_coordinate).performClick();
        AppHost.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) shadowOf(picker).getView()).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(1, SpHelper.getInstance().getInt("coordinateType", 0));

        // A file two directories deep under the cache directory checks that clearing also removes
        // nested content.
        File tile = new File(AppDirectories.getCacheDir(), "7/1/2.png");
        tile.getParentFile().mkdirs();
        Files.write(tile.toPath(), new byte[]{1});
        setting.findViewById(R.id.tv_clear_cache).performClick();
        AppHost.idle();
        // the cache is cleared off the main thread, and the loading dialog stays up until then
        TestScheduler io = new TestScheduler();
        // The handler is installed after the confirm dialog is up and before it is confirmed, so
        // only the clear work is captured on the test scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // With the io work queued but not yet run, the loading dialog must still be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Runs the queued deletion now; its result is delivered on the main thread, which is why
        // the looper is idled again after the reset.
        io.triggerActions();
        RxJavaPlugins.reset();
        AppHost.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(tile.exists());
        assertEquals(setting.getString(R.string.cache_clear), ShadowToast.getTextOfLatestToast());

        // the stand-in offers version 1.0, not newer than the app's 1.0.0
        setting.findViewById(R.id.tv_version_update).performClick();
        // The version check is a network round trip, so the test waits for the toast saying the
        // app is already current.
        AppHost.waitFor(() -> setting.getString(R.string.upload_version_new).equals(ShadowToast.getTextOfLatestToast()));

        setting.findViewById(R.id.tv_net).performClick();
        AppHost.idle();
        ParameterActivity parameter = Robolectric.buildActivity(ParameterActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        parameter.findViewById(R.id.tv_platform_port).performClick();
        AppHost.idle();
        Intent edit = shadowOf(parameter).getNextStartedActivity();
        // variable_id 1000 is what the parameter screen passes to the edit screen for the platform
        // address entry.
        assertEquals(1000, edit.getIntExtra("variable_id", 0));
        ChangePortActivity port = Robolectric.buildActivity(ChangePortActivity.class, edit).setup().get();
        EditText address = (EditText) port.findViewById(R.id.et_address);
        // The field starts from the saved platform address, which is the server base plus
        // platform/ after AppHost.start.
        assertEquals(base + "platform/", address.getText().toString());
        // an empty address is refused and nothing is saved
        address.setText(" ");
        port.findViewById(R.id.btn_save_address).performClick();
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        assertEquals(base + "platform/", SpHelper.getInstance().getString("platformHttpAddress", ""));
        assertFalse(port.isFinishing());
        address.setText("http://127.0.0.1:9/platform/");
        port.findViewById(R.id.btn_save_address).performClick();
        // A non-blank address is saved exactly as entered and the screen finishes.
        assertEquals("http://127.0.0.1:9/platform/", SpHelper.getInstance().getString("platformHttpAddress", ""));
        assertTrue(port.isFinishing());

        setting.findViewById(R.id.btn_exit).performClick();
        AppHost.idle();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(0).performClick();
        // Logout starts the login screen from the application context, so the intent is read from
        // the application's shadow rather than the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(SpHelper.getInstance().getBoolean("isLogin", true));
        // The default -1 would be returned if the key had been removed; 0 shows the id was reset
        // to zero.
        assertEquals(0, SpHelper.getInstance().getLong("loginUserId", -1));
    }
}
