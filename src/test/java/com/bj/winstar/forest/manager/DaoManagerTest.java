/*
 * Exercises DaoManager inside a Robolectric application. Before each test, openDatabase hands the
 * application to the plugin context holder and to DaoManager, then opens the DAOs. Each test
 * writes rows through the manager's insert methods and reads them back through its finders. The
 * three tests cover lookup of a user by login name and by id, filtering of forms by their enabled
 * flag, and plan positions that are reached both directly and through a task carrying the same
 * platform id.
 */
package com.bj.winstar.forest.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.db.bean.Yun_Table;

import cn.winstar.plugin.util.PluginContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Login data kept on the phone: the user, the enabled forms, and the plan positions of a task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoManagerTest {

    /**
     * DaoManager.init must receive the application before openDaos is called on the instance that
     * getInstance returns; the plugin context is set first in the same pass.
     */
    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        PluginContextHolder.setContext(app);
        DaoManager.init(app);
        DaoManager.getInstance().openDaos();
    }

    @Test
    public void offlineLoginFindsTheStoredUserByLoginName() {
        User user = new User();
        user.setId(41L);
        user.setV_login_name("ranger41");
        user.setV_name("Ranger");
        DaoManager.getInstance().insertUser(user);

        assertEquals(41L, DaoManager.getInstance().findUserByName("ranger41").getId());
        assertEquals("Ranger", DaoManager.getInstance().findUserById(41L).getV_name());
        // Lookup by name matches only the login name, so the display name "Ranger" finds no user.
        assertNull(DaoManager.getInstance().findUserByName("Ranger"));
    }

    @Test
    public void onlyEnabledFormsOfTheCustomerAreOffered() {
        long customer = 61L;
        // Both forms belong to the same customer and differ only in their final argument, 1
        // against 0; only the row with 1 comes back from the enabled listing.
        DaoManager.getInstance().insertYunTable(new Yun_Table(610L, customer, 1, null, "kept", null, null, 1));
        DaoManager.getInstance().insertYunTable(new Yun_Table(611L, customer, 1, null, "dropped", null, null, 0));

        List<Yun_Table> tables = DaoManager.getInstance().listEnabledYunTables(customer);
        assertEquals(1, tables.size());
        assertEquals("kept", tables.get(0).getV_name());
        // The unfiltered listing still returns both rows, so the enabled filter applies only to
        // listEnabledYunTables.
        assertEquals(2, DaoManager.getInstance().listYunTables(customer).size());
    }

    @Test
    public void planPositionsBelongToThePlatformTask() {
        // The position has a null id and platform id 900, the same value the task gets below; that
        // shared value links the two.
        Plan_Position position = new Plan_Position(null, 900L, "spring", 50, Arrays.asList("116.3", "39.9"),
                Arrays.asList("3"), Arrays.asList("A"));
        DaoManager.getInstance().insertPlanPosition(position);
        Forest_Task task = new Forest_Task();
        task.setPlatform_id(900L);
        task.setUser_id(7L);
        ForestTaskRepository.getInstance().insert(task);

        List<Plan_Position> stored = DaoManager.getInstance().listPlanPositions(900L);
        assertEquals(1, stored.size());
        assertEquals(Arrays.asList("116.3", "39.9"), stored.get(0).getPosition());
        // The task is read back by the id it holds after insert, and its plan positions resolve to
        // the single row stored under platform 900.
        assertEquals(1, ForestTaskRepository.getInstance().getById(task.getTask_id()).getPlan_positions().size());
    }
}
