/*
 * Checks that the person screen reads the local database. The name comes from the stored user, and
 * the badge counts unread pushes. A data sync fetches the user from PlatformServer again and
 * overwrites the cached record. Two pushes are seeded and the user is renamed locally before the
 * activity is built. This means the name on screen can only have come from the local copy.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.NotificationRepository;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.receiver.JPushReceiver;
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

/** The person page: name, avatar and unread count; data sync rewrites the cached login data. */
@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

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
    public void showsTheUserAndUnreadCountAndSyncsData() throws Exception {
        // Baseline of unread messages already stored, because the repository is shared across
        // tests.
        long unread = NotificationRepository.getInstance().countUnread();
        push("巡护通知");
        push("防火通知");
        long userId = SpHelper.getInstance().getLong("loginUserId", 0);
        User user = DaoManager.getInstance().findUserById(userId);
        // A local-only name distinguishes a locally read name from the server's name, which the
        // sync later restores.
        user.setV_name("旧名字");
        DaoManager.getInstance().updateUser(user);

        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("旧名字", ((TextView) person.findViewById(R.id.user_name)).getText().toString());
        TextView badge = (TextView) person.findViewById(R.id.tv_red_dot);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge shows the baseline plus the two pushes above, for example 3 when one was
        // already unread.
        assertEquals(String.valueOf(unread + 2), badge.getText().toString());
        assertNotNull(((ImageView) person.findViewById(R.id.user_img)).getDrawable());

        person.findViewById(R.id.data_sync).performClick();
        // Sync is asynchronous, so the test waits for the success toast before reading the
        // database, which by then holds the server's name.
        AppHost.waitFor(() -> person.getString(R.string.data_sync_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张林", DaoManager.getInstance().findUserById(userId).getV_name());

        // The right-hand icon must open the notification list.
        person.findViewById(R.id.iv_right).performClick();
        AppHost.idle();
        Intent next = shadowOf(person).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A plain type 0 push with no url, delivered to the receiver just as in the notification test.
     */
    private static void push(String message) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.EXTRA", "{\"type\":0}");
        extras.putString("cn.jpush.android.MESSAGE", message);
        intent.putExtras(extras);
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
