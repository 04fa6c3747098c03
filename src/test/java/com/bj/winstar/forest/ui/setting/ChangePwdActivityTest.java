package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import stub.server.PlatformServer;

/** The password is changed on the platform; the user is logged out and logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void logIn() throws Exception {
        AppHost.start(server);
        AppHost.login();
    }

    @After
    public void stop() throws Exception {
        // lets ButterKnife's click debounce end before the next test
        AppHost.idle();
        server.stop();
    }

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() {
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // an empty new password is refused; the platform keeps the old one, which the change below needs
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("forest123");
        change.findViewById(R.id.btn_change_pwd).performClick();
        assertEquals(change.getString(R.string.pw_error), ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("forest789");
        change.findViewById(R.id.btn_change_pwd).performClick();

        AppHost.waitFor(() -> !SpHelper.getInstance().getBoolean("isLogin", true));
        Intent next = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, SpHelper.getInstance().getLong("loginUserId", -1));

        LoginActivity login = AppHost.launch(next);
        ((EditText) login.findViewById(R.id.et_username)).setText("ranger");
        ((EditText) login.findViewById(R.id.et_password)).setText("forest789");
        login.findViewById(R.id.btn_login).performClick();
        AppHost.waitFor(() -> SpHelper.getInstance().getLong("loginUserId", 0) != 0);
    }
}
