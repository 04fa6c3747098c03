/*
 * Drives ChannelActivity twice in a single test. With ChannelType 34 it shows three tabs. On page
 * 1 the delete button is tapped twice, and the inserted task must then be gone and the toast must
 * count the tasks that are not of origin 1. With ChannelType 36 it shows two tabs. On page 0 a
 * finished patrol on the user's first task is selected and the same button is tapped, after which
 * an UploadForestService start and a nonzero submit flag are expected. page looks up a tab's
 * fragment by its pager tag, and tap runs the looper after each click.
 */
package com.bj.winstar.forest.ui.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.builders.ForestBuilder;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.services.UploadForestService;
import com.bj.winstar.forest.util.DateUtil;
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

/**
 * The task channel deletes the selected unexecuted tasks; the patrol channel submits the
 * selected patrols and starts the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * Holds the logged-in user's id, read from preferences after login.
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
    public void deletesTasksAndSubmitsPatrols() {
        // The new task runs from now to the end of today, by DateUtil's ISO strings.
        long taskId = ForestTaskRepository.getInstance().insert(new Forest_Task(null, 2, "t5", 0L, 1L, 5L, userId,
                null, DateUtil.nowIso(), DateUtil.endOfDayIso(), 0, 0, 0, 1, "西沟巡护", "", 0, DateUtil.nowIso(),
                "", false, null, null, null));

        ChannelActivity tasks = Robolectric.buildActivity(ChannelActivity.class, new Intent()
                .putExtra("ChannelType", 34).putExtra("ChannelMark", "未执行")).setup().get();
        assertEquals(3, ((TabLayout) tasks.findViewById(R.id.tab_layout)).getTabCount());
        View pending = page(tasks, 1);
        RecyclerView taskList = pending.findViewById(R.id.task_list);
        // The list fills in later; the wait ends once it shows at least one row.
        AppHost.waitFor(() -> taskList.getAdapter().getItemCount() > 0);
        // local counts the pending tasks whose origin is not 1, for example 1 when the inserted
        // task is the only such task. The success toast must report exactly this count.
        int local = 0;
        for (Forest_Task task : ForestTaskRepository.getInstance().listPending(userId)) {
            local += task.getI_origin() == 1 ? 0 : 1;
        }
        // first tap: select mode (local tasks come checked, platform tasks can't be deleted); second: delete
        tap(pending.findViewById(R.id.btn_delete));
        tap(pending.findViewById(R.id.btn_delete));
        // The deletion finishes after the click, so the test waits until the inserted task can no
        // longer be found.
        AppHost.waitFor(() -> ForestTaskRepository.getInstance().getById(taskId) == null);
        assertEquals(tasks.getString(R.string.toast_delete_result_success, local), ShadowToast.getTextOfLatestToast());

        long patrolTask = ForestTaskRepository.getInstance().listByUser(userId).get(0).getTask_id();
        Forest forest = ForestBuilder.createForest(patrolTask);
        forest.setF_status(ForestStatus.finished.getValue());
        ForestRepository.getInstance().insert(forest);
        // Draining the queue leaves the submit's service start as the next one seen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services the app started before
        }
        ChannelActivity patrols = Robolectric.buildActivity(ChannelActivity.class, new Intent()
                .putExtra("ChannelType", 36).putExtra("ChannelMark", "未提交")).setup().get();
        assertEquals(2, ((TabLayout) patrols.findViewById(R.id.tab_layout)).getTabCount());
        View unsent = page(patrols, 0);
        RecyclerView forestList = unsent.findViewById(R.id.task_list);
        AppHost.waitFor(() -> forestList.getAdapter().getItemCount() > 0);
        // The row's checkbox selects the patrol, and on this page btn_delete submits the
        // selection.
        tap(AppHost.row(forestList, 0).findViewById(R.id.cb_select));
        tap(unsent.findViewById(R.id.btn_delete));
        // The one-element array lets the lambda hand the intent it found to the assertion that
        // follows.
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(UploadForestService.class.getName(), started[0].getComponent().getClassName());
        // Only the change from 0 is checked, not the exact submit value.
        assertNotEquals(0, ForestRepository.getInstance().queryById(forest.getF_id()).getIsSubmit());
    }

    private static View page(ChannelActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The tag has the form android:switcher:<pager id>:<position>; when no fragment
            // matches, the method returns null.
            if (("android:switcher:" + R.id.vp + ":" + position).equals(fragment.getTag())) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * A tap; the looper then runs, so ButterKnife takes the next tap too.
     */
    private static void tap(View view) {
        view.performClick();
        AppHost.idle();
    }
}
