/*
 * Checks ForestTaskRepository against a real database under a plain Application, emptying the task
 * table before each test. The tests cover counts and lists by status for one user, merging of
 * synced progress for the same platform id, and the list of tasks whose start time is still ahead.
 */
package com.bj.winstar.forest.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.util.DateUtil;

import cn.winstar.plugin.util.PluginContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Patrol tasks: lists and counts by state, sync progress, and the upcoming ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForestTaskRepositoryTest {

    private static final long USER = 7L;
    private static final long OTHER = 8L;

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        PluginContextHolder.setContext(app);
        DaoManager.init(app);
        DaoManager.getInstance().openDaos();
        DaoManager.getInstance().getForestTaskDao().deleteAll();
    }

    /**
     * In this positional constructor, start fills both time strings, okCount is the value later
     * read through getOk_exe_count, and the name is built from the platform id.
     */
    private Forest_Task task(long userId, long platformId, int status, int okCount, String start) {
        Forest_Task task = new Forest_Task(null, 0, null, platformId, 1L, 1L, userId, null, start, start,
                5, okCount, 0, 2, "task " + platformId, null, status, null, null, false, null, null, null);
        ForestTaskRepository.getInstance().insert(task);
        return task;
    }

    @Test
    public void tasksAreCountedAndListedByState() {
        String start = DateUtil.nowIso();
        // USER gets two status-0 tasks and one status-2 task; OTHER's task must not count. So the
        // expected results are 2 by status 0, 2 pending, 1 completed and 3 in all.
        task(USER, 1, 0, 0, start);
        task(USER, 2, 0, 0, start);
        task(USER, 3, 2, 5, start);
        task(OTHER, 4, 0, 0, start);

        ForestTaskRepository repository = ForestTaskRepository.getInstance();
        assertEquals(2, repository.countByStatus(0, USER));
        assertEquals(2, repository.listPending(USER).size());
        assertEquals(1, repository.listCompleted(USER).size());
        assertEquals(3, repository.listByUser(USER).size());
    }

    @Test
    public void syncKeepsOneTaskPerPlatformIdWithTheHigherRunCount() {
        String start = DateUtil.nowIso();
        // The local row starts with a count of 1. Saving 3 is expected to raise it, and saving 2
        // afterwards must not lower it, leaving one row with a count of 3.
        Forest_Task local = task(USER, 100, 0, 1, start);

        ForestTaskRepository repository = ForestTaskRepository.getInstance();
        repository.saveProgress(new Forest_Task(null, 0, null, 100, 1L, 1L, USER, null, start, start,
                5, 3, 0, 2, "task 100", null, 0, null, null, false, null, null, null));
        repository.saveProgress(new Forest_Task(null, 0, null, 100, 1L, 1L, USER, null, start, start,
                5, 2, 0, 2, "task 100", null, 0, null, null, false, null, null, null));

        // Clearing the cache makes the reads below come from the table and not from the entity
        // objects already held.
        DaoManager.getInstance().clearCache();
        assertEquals(1, repository.listByUser(USER).size());
        assertEquals(3, repository.getById(local.getTask_id()).getOk_exe_count());
    }

    @Test
    public void upcomingTasksAreThoseNotStartedYet() {
        long now = System.currentTimeMillis();
        // One task started a minute ago and one starts a minute from now; only the later one is
        // expected in the upcoming list.
        task(USER, 1, 0, 0, DateUtil.formatIsoMillis(now - 60 * 1000));
        Forest_Task later = task(USER, 2, 0, 0, DateUtil.formatIsoMillis(now + 60 * 1000));

        List<Forest_Task> upcoming = ForestTaskRepository.getInstance().listRecentForUser(USER);
        assertEquals(1, upcoming.size());
        assertEquals(later.getTask_id(), upcoming.get(0).getTask_id());
    }
}
