/*
 * Runs LoginActivity against a local PlatformServer. loginAs builds a new activity, fills both
 * fields, clicks login and idles. The tests then check which activity was started, the latest
 * toast, and the login values in SpHelper. The offline test first logs in online so that the user
 * is stored on the phone, then removes the active network before the later attempts.
 */
package com.bj.winstar.forest.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.ui.map.MapActivity;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.PlatformServer;

/** Login against the server stand-in, offline against the user the online login cached, and refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void startServer() throws Exception {
        AppHost.start(server);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void onlineLoginOpensMap() {
        LoginActivity login = loginAs("ranger", "forest123");

        Intent next = waitForNextActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpHelper.getInstance().getBoolean("isLogin", false));
        // The defaults 0 and 4 differ from the expected 11 and 2, so a missing key fails the check
        // instead of passing by chance.
        assertEquals(11L, SpHelper.getInstance().getLong("loginUserId", 0));
        assertEquals(2, SpHelper.getInstance().getInt("customerType", 4));
        assertEquals(login.getString(R.string.login_true), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineLoginChecksTheCachedUser() {
        loginAs("ranger", "forest123");
        waitForNextActivity();
        SpHelper.getInstance().putBoolean("isLogin", false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next logins run offline against the user stored by the first
        // login.
        shadowOf(cm).setActiveNetworkInfo(null);

        loginAs("ranger", "forest124");
        // A wrong password offline starts no activity and only shows a toast.
        assertNull(AppHost.nextStarted());
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        loginAs("ranger", "forest123");
        assertEquals(MapActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() {
        LoginActivity login = loginAs("ranger", "wrong");

        // The refusal comes back from the server, so the test waits for any toast before reading
        // it.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("错误码：1002，错误原因：用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
        // The login button is clickable again after the refusal.
        assertTrue(login.findViewById(R.id.btn_login).isClickable());
        assertFalse(SpHelper.getInstance().getBoolean("isLogin", false));
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity login = loginAs("", "forest123");
        assertEquals(login.getString(R.string.un_error), ShadowToast.getTextOfLatestToast());

        login = loginAs("ranger", "");
        assertEquals(login.getString(R.string.pw_error), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }

    /**
     * Each call sets up a new LoginActivity, and idle after the click lets posted main-looper work
     * run before the caller checks the results.
     */
    private static LoginActivity loginAs(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.idle();
        return login;
    }

    private static Intent waitForNextActivity() {
        Intent[] next = new Intent[1];
        // waitFor stops once nextStarted returns non-null, and the array carries that intent out
        // of the lambda.
        AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
        return next[0];
    }
}
