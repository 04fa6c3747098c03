/*
 * Checks the About screen: the version label ends with V1.0.0, and the agreement link opens
 * HelperActivity titled with the agreement string. The privacy link starts an intent with type 2
 * and a url ending in privacy_policy.html. On the contact page, a tap on the phone number starts
 * an ACTION_CALL to tel: plus the shown number.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.PlatformServer;

/** About: version, agreement and privacy pages, and a call from the contact page. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private final PlatformServer server = new PlatformServer();

    /**
     * A logged-in session is set up before each test.
     */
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
    public void showsVersionPagesAndCallsTheServiceNumber() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith("V1.0.0"));

        about.findViewById(R.id.tv_agreement).performClick();
        HelperActivity agreement = AppHost.launch(shadowOf(about).getNextStartedActivity());
        assertEquals(about.getString(R.string.agreement), ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.tv_privacy).performClick();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        // The privacy intent is only read, not launched.
        assertEquals(2, privacy.getIntExtra("type", 0));
        assertTrue(privacy.getStringExtra("url").endsWith("privacy_policy.html"));

        about.findViewById(R.id.tv_contact).performClick();
        ContactUsActivity contact = AppHost.launch(shadowOf(about).getNextStartedActivity());
        // CALL_PHONE is granted before the tap, and the call is then expected right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TextView phone = (TextView) contact.findViewById(R.id.tv_phone);
        phone.performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone.getText(), call.getDataString());
    }
}
