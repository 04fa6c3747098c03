/*
 * Runs the local tab of the task screen after login, with no patrol left running from earlier. The
 * test finds the local tab fragment and waits for its rows. It checks the pending counter against
 * the repository's status-0 count for the user. It then follows the pending counter, a task's data
 * button and the footer's patrol button, checking the intent each one starts and the task the
 * patrol button creates.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.ui.channel.ChannelActivity;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.PlatformServer;

/**
 * The local tab of the task screen counts tasks and patrols, opens their lists, opens a
 * task's map and starts a free patrol.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    private final PlatformServer server = new PlatformServer();
    private long userId;

    @Before
    public void setUp() throws Exception {
        AppHost.start(server);
        AppHost.login();
        userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        // Granted on the application before any activity is built, so a check for this permission
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
        // Finishing any unfinished patrol means the footer's patrol button starts from a state
        // with no patrol running.
        if (ForestManager.getInstance().hasUnfinishedForest()) {
            ForestManager.getInstance().finishForest();
        }
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void countersOpenListsAndFooterStartsAPatrol() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        View local = null;
        // The tab is found by fragment type; the last match is used, and local stays null if
        // nothing matches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocalTaskFragment) {
                local = fragment.getView();
            }
        }
        RecyclerView list = local.findViewById(R.id.task_list);
        // header, the seed task, footer
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The pending counter is expected to show this status-0 count for the user as a decimal
        // string.
        long pending = ForestTaskRepository.getInstance().countByStatus(0, userId);
        assertEquals(String.valueOf(pending), ((TextView) local.findViewById(R.id.tv_no_exec)).getText().toString());

        tap(local.findViewById(R.id.rl_no_exec_task));
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelActivity.class.getName(), channel.getComponent().getClassName());
        // The channel list is expected to receive this type number and this mark text for the
        // pending counter.
        assertEquals(34, channel.getIntExtra("ChannelType", 0));
        assertEquals("未执行", channel.getStringExtra("ChannelMark"));

        // Row 1 is the first task after the header, and its data button opens the map for a local
        // task.
        tap(AppHost.row(list, 1).findViewById(R.id.btn_data_status));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("localForestTask", map.getStringExtra("variableType"));

        // The footer is the last row, and its patrol button is expected to create a task and open
        // the map with type 2.
        tap(AppHost.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.rl_patrol));
        Intent patrol = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowMapActivity.class.getName(), patrol.getComponent().getClassName());
        assertEquals(2, patrol.getIntExtra("type", 0));
        // The created task counts as status 0, so the pending count grows by exactly one; it is
        // read back by the id in the map intent, and its origin is expected to be 2.
        assertEquals(pending + 1, ForestTaskRepository.getInstance().countByStatus(0, userId));
        assertEquals(2, ForestTaskRepository.getInstance().getById(patrol.getLongExtra("variable_id", 0)).getI_origin());
    }


    /**
     * A tap; the looper then runs, so ButterKnife takes the next tap too.
     */
    private static void tap(View view) {
        // Each handler's posted work runs before the next intent is read.
        view.performClick();
        AppHost.idle();
    }
}
