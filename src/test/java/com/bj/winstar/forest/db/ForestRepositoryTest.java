/*
 * Checks ForestRepository against a real database under a plain Application, so the app's own
 * startup does not run. Before each test, the forest table is emptied and loginUserId is set to
 * USER. Each test then inserts rows through a helper and checks counts, the upload queue, the
 * unfinished patrol and the per-user cache. Rows owned by OTHER are added to show that results are
 * filtered by user.
 */
package com.bj.winstar.forest.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.ForestStatus;
import com.bj.winstar.forest.util.SpHelper;

import cn.winstar.plugin.util.PluginContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Patrol rows: upload state counts, the unfinished patrol, and the per-user memory cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForestRepositoryTest {

    private static final long USER = 7L;
    private static final long OTHER = 8L;
    /**
     * The status numbers are read from the enum rather than written as literals, so the tests
     * follow whatever values it assigns.
     */
    private static final int FINISHED = ForestStatus.finished.getValue();
    private static final int RECORDING = ForestStatus.recording.getValue();
    private static final int PAUSED = ForestStatus.paused.getValue();

    /**
     * Deleting every forest row keeps counts to this test's inserts. loginUserId matters because
     * listByLoginUser and getOngoing take no user argument.
     */
    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        PluginContextHolder.setContext(app);
        DaoManager.init(app);
        DaoManager.getInstance().openDaos();
        DaoManager.getInstance().getForestDao().deleteAll();
        SpHelper.getInstance().put("loginUserId", USER);
    }

    /**
     * start fills both time fields, and the other numbers are zero. The tests read getF_id from
     * the returned object, so insert is expected to fill in the generated id.
     */
    private Forest forest(long userId, int status, int submit, long start) {
        Forest forest = new Forest(null, userId, "patrol", status, 1L, 0, 0, 0, 0, 0, 0, start, start, submit);
        ForestRepository.getInstance().insert(forest);
        return forest;
    }

    @Test
    public void finishedPatrolsAreCountedAndQueuedByUploadState() {
        // Five rows are inserted. USER's NO_SUBMIT count is expected to be 1: the finished row at
        // 200 counts, but the recording row at 400 and OTHER's row at 500 do not.
        forest(USER, FINISHED, Forest.RUN_SUBMIT_TASK, 100);
        forest(USER, FINISHED, Forest.NO_SUBMIT_TASK, 200);
        forest(USER, FINISHED, Forest.OK_SUBMIT_TASK, 300);
        forest(USER, RECORDING, Forest.NO_SUBMIT_TASK, 400);
        forest(OTHER, FINISHED, Forest.NO_SUBMIT_TASK, 500);

        ForestRepository repository = ForestRepository.getInstance();
        assertEquals(1, repository.countByStatus(Forest.NO_SUBMIT_TASK, USER));
        assertEquals(1, repository.countByStatus(Forest.OK_SUBMIT_TASK, USER));
        // Only USER's finished RUN_SUBMIT row, the one starting at 100, is expected in the upload
        // queue.
        List<Forest> queued = repository.listByLoginUser();
        assertEquals(1, queued.size());
        assertEquals(100, queued.get(0).getF_start_time());
    }

    @Test
    public void latestUnfinishedPatrolIsKeptAndOlderOnesAreFinished() {
        Forest older = forest(USER, RECORDING, Forest.NO_SUBMIT_TASK, 100);
        Forest newer = forest(USER, PAUSED, Forest.NO_SUBMIT_TASK, 200);
        forest(USER, FINISHED, Forest.NO_SUBMIT_TASK, 300);

        // The recording row at 100 and the paused row at 200 are both unfinished. The newer one is
        // expected back, and the older one is expected to become finished.
        Forest latest = ForestRepository.getInstance().getLatestOngoing(USER);
        assertEquals(newer.getF_id(), latest.getF_id());
        // Clearing the cache makes queryById read the stored row instead of the in-memory entity,
        // proving the status change was written.
        DaoManager.getInstance().clearCache();
        assertEquals(FINISHED, ForestRepository.getInstance().queryById(older.getF_id()).getF_status());
    }

    @Test
    public void pausedPatrolIsStillUnfinished() {
        Forest paused = forest(USER, PAUSED, Forest.NO_SUBMIT_TASK, 100);
        forest(USER, FINISHED, Forest.NO_SUBMIT_TASK, 200);

        // The paused row at 100 is expected even though the finished row at 200 is newer.
        assertEquals(paused.getF_id(), ForestRepository.getInstance().getOngoing().getF_id());
    }

    @Test
    public void anotherUsersUnfinishedPatrolLeavesTheNewestOngoing() {
        forest(OTHER, PAUSED, Forest.NO_SUBMIT_TASK, 100);
        Forest mine = forest(USER, RECORDING, Forest.NO_SUBMIT_TASK, 200);

        // OTHER's older paused row is not expected; USER's recording row at 200 is.
        assertEquals(mine.getF_id(), ForestRepository.getInstance().getOngoing().getF_id());
    }

    @Test
    public void userCacheHoldsOnlyTheReloadedUsersPatrols() {
        Forest mine = forest(USER, FINISHED, Forest.NO_SUBMIT_TASK, 100);
        Forest other = forest(OTHER, FINISHED, Forest.NO_SUBMIT_TASK, 200);

        // After a reload for USER, the cache is expected to hold USER's row and not OTHER's.
        ForestRepository.getInstance().reloadUserCache(USER);
        assertNotNull(ForestRepository.getInstance().getCached(mine.getF_id()));
        assertNull(ForestRepository.getInstance().getCached(other.getF_id()));
    }
}
