/*
 * Drives the task detail screen against a PlatformServer started for each test, after logging in.
 * The first test puts a locally inserted task into editing, renames it and saves it, then follows
 * the patrol data list to a patrol's map. It also opens a task that has a platform id and follows
 * it to its route screen. The second test checks that saving with the group function switched off
 * leaves the task's stored group list unchanged.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.builders.ForestBuilder;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.ui.map.ShowMapActivity;
import com.bj.winstar.forest.ui.map.TaskPathActivity;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.server.PlatformServer;

/**
 * A task's details are shown and its name and remark edited; its planned route and its
 * patrol data open from there.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTaskActivityTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server,
     * which tearDown stops.
     */
    private final PlatformServer server = new PlatformServer();
    /**
     * Read from the preferences after login, or 0 if the key is absent; it owns the inserted tasks
     * and selects the user's task list.
     */
    private long userId;

    @Before
    public void setUp() throws Exception {
        AppHost.start(server);
        AppHost.login();
        userId = SpHelper.getInstance().getLong("loginUserId", 0L);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void editsATaskAndOpensItsRouteAndData() {
        // insert returns the new local id, which later is both the screen's variable_id extra and
        // the key read back after saving.
        long localId = ForestTaskRepository.getInstance().insert(localTask());
        Forest forest = ForestBuilder.createForest(localId);
        // The patrol is stored as finished, and the data list below is then expected to hold
        // exactly this one row.
        forest.setF_status(ForestStatus.finished.getValue());
        ForestRepository.getInstance().insert(forest);

        // startEditing has already tapped the right title button once, so the next tap on that
        // button saves.
        DetailTaskActivity detail = startEditing(localId);
        EditText name = detail.findViewById(R.id.et_task_name);
        name.setText("南沟夜巡");
        ((EditText) detail.findViewById(R.id.remark)).setText("两人同行");
        // This second tap on the same button saves both edits; the task is then read back from the
        // repository to see them stored.
        tap(detail.findViewById(R.id.tv_right));
        Forest_Task edited = ForestTaskRepository.getInstance().getById(localId);
        assertEquals("南沟夜巡", edited.getV_name());
        assertEquals("两人同行", edited.getV_remark());

        // patrol data: the task's patrols, each opening its map
        tap(detail.findViewById(R.id.btn_check_data));
        // The intent the detail screen started is replayed to build the data screen, so the extras
        // under test are the ones the detail screen actually sent.
        TaskForDataActivity data = Robolectric.buildActivity(TaskForDataActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView forests = data.findViewById(R.id.task_list);
        // The list fills asynchronously, so the wait holds until exactly one row, the patrol
        // inserted above, is present.
        AppHost.waitFor(() -> forests.getAdapter().getItemCount() == 1);
        tap(AppHost.row(forests, 0));
        Intent map = shadowOf(data).getNextStartedActivity();
        assertEquals(ShowMapActivity.class.getName(), map.getComponent().getClassName());
        // The map is asked for local patrol data keyed by the patrol's own id, not the task's id.
        assertEquals("localForestData", map.getStringExtra("variableType"));
        assertEquals(forest.getF_id().longValue(), map.getLongExtra("variable_id", 0));

        // the planned route of the task from the platform
        Forest_Task cloud = null;
        // The last matching task wins; if no task has platform id 31, cloud stays null and the
        // next statement fails with a NullPointerException.
        for (Forest_Task task : ForestTaskRepository.getInstance().listByUser(userId)) {
            if (task.getPlatform_id() == 31) {
                cloud = task;
            }
        }
        // The platform task is opened the same way, by its local task id; its title appears only
        // after loading, hence the wait.
        detail = Robolectric.buildActivity(DetailTaskActivity.class,
                new Intent().putExtra("variable_id", cloud.getTask_id())).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        AppHost.waitFor(() -> title.getText().toString().contains("西山东线日常巡护"));
        tap(detail.findViewById(R.id.task_route));
        TaskPathActivity path = Robolectric.buildActivity(TaskPathActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TextView pathTitle = path.findViewById(R.id.tv_title);
        // The route screen's title is the string resource formatted with the task name, so the
        // expected text is built from the same resource.
        assertEquals(path.getString(R.string.title_task_path, "西山东线日常巡护"), pathTitle.getText().toString());
    }

    @Test
    public void savingWithoutTheGroupFunctionKeepsTheTaskGroups() {
        // Set before the screen is built; with the flag false, a save is expected to leave the
        // stored groups untouched.
        SpHelper.getInstance().put("functionTxz", false);
        Forest_Task task = localTask();
        // A one-element group list, which must read back as the same list after the save.
        task.setGroups(Arrays.asList(7L));
        long localId = ForestTaskRepository.getInstance().insert(task);

        DetailTaskActivity detail = startEditing(localId);
        EditText name = detail.findViewById(R.id.et_task_name);
        name.setText("南沟夜巡");
        tap(detail.findViewById(R.id.tv_right));
        assertEquals("南沟夜巡", ForestTaskRepository.getInstance().getById(localId).getV_name());
        assertEquals(Arrays.asList(7L), ForestTaskRepository.getInstance().getById(localId).getGroups());
    }

    private Forest_Task localTask() {
        // An unsaved task (null id) owned by the logged-in user, with its time window running from
        // now to the end of today; its name must equal the text startEditing waits for, or that
        // wait cannot succeed.
        return new Forest_Task(null, 2, "t3", 0L, 1L, 5L, userId,
                null, DateUtil.nowIso(), DateUtil.endOfDayIso(), 0, 0, 0, 1, "南沟巡护", "", 0, DateUtil.nowIso(),
                "", false, null, null, null);
    }

    /**
     * The task's details with editing started.
     */
    private static DetailTaskActivity startEditing(long localId) {
        // The detail screen is keyed by the local id passed in the variable_id extra.
        DetailTaskActivity detail = Robolectric.buildActivity(DetailTaskActivity.class,
                new Intent().putExtra("variable_id", localId)).setup().get();
        EditText name = detail.findViewById(R.id.et_task_name);
        // Waiting for the stored name to show means the task has loaded before the edit tap below.
        AppHost.waitFor(() -> "南沟巡护".equals(name.getText().toString()));
        // The first tap on the right title button turns editing on, and callers tap it again to
        // save.
        tap(detail.findViewById(R.id.tv_right));
        return detail;
    }

    /**
     * A tap; the looper then runs, so ButterKnife takes the next tap too.
     */
    private static void tap(View view) {
        view.performClick();
        // Every tap in these tests goes through here, so the work each click posts has run before
        // the next view lookup or intent read.
        AppHost.idle();
    }
}
