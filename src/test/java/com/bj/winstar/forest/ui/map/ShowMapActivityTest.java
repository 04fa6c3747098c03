/*
 * Opens ShowMapActivity for the logged-in user's first local task, starts its patrol and stops it
 * through the confirmation dialog. setUp starts the server, logs in, reads loginUserId and
 * finishes any unfinished patrol ForestManager still holds, so the start begins a new patrol for
 * this task.
 */
package com.bj.winstar.forest.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.PlatformServer;

/**
 * A task's map starts its patrol and, confirmed, stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMapActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and tearDown
     * stops it.
     */
    private final PlatformServer server = new PlatformServer();
    private long userId;

    @Before
    public void setUp() throws Exception {
        AppHost.start(server);
        AppHost.login();
        userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        // ForestManager is a singleton, so a patrol left open elsewhere in the run would otherwise
        // still be current here.
        if (ForestManager.getInstance().hasUnfinishedForest()) {
            ForestManager.getInstance().finishForest();
        }
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void startsAndStopsTheTasksPatrol() {
        Forest_Task task = ForestTaskRepository.getInstance().listByUser(userId).get(0);
        ShowMapActivity map = Robolectric.buildActivity(ShowMapActivity.class, new Intent()
                .putExtra("variableType", "localForestTask")
                .putExtra("variable_id", task.getTask_id())).setup().get();
        Button start = map.findViewById(R.id.task_start);
        TextView title = map.findViewById(R.id.tv_title);
        // The title shows the task's name once the task is loaded; only then is the start label
        // checked.
        AppHost.waitFor(() -> task.getV_name().equals(title.getText().toString()));
        assertEquals(map.getString(R.string.task_start), start.getText().toString());

        tap(start);
        AppHost.waitFor(() -> map.getString(R.string.task_pause).equals(start.getText().toString()));
        // After the start, the current patrol carries this task's id and the stored task's status
        // becomes 1.
        assertEquals(task.getTask_id().longValue(), ForestManager.getInstance().getCurrentForest().getTask_id());
        assertEquals(1, ForestTaskRepository.getInstance().getById(task.getTask_id()).getV_status());

        tap(map.findViewById(R.id.task_stop));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the stop finishes the activity and leaves no unfinished patrol.
        AppHost.waitFor(map::isFinishing);
        assertFalse(ForestManager.getInstance().hasUnfinishedForest());
    }

    /**
     * A tap; the looper then runs, so ButterKnife takes the next tap too.
     */
    private static void tap(View view) {
        view.performClick();
        AppHost.idle();
    }
}
