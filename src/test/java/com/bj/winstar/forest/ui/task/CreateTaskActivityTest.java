/*
 * Fills the task form step by step, confirming after each step to check that the matching error
 * toast appears. It then completes the form and reads the saved task back from
 * ForestTaskRepository. Companions are chosen on a separately built companion screen, whose result
 * intent is handed back to the form by hand. Every click goes through tap, which idles the looper
 * so that the next click is not swallowed.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.server.PlatformServer;

/**
 * A named task with start and end time, remark and companions is saved; a missing name or
 * time and an end before the start are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskActivityTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * Login user id; the saved task is looked up among this user's tasks.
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
    public void savesATaskAndRefusesIncompleteInput() {
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        EditText name = create.findViewById(R.id.et_create_task_name);
        TextView start = create.findViewById(R.id.tv_task_start_time);
        TextView end = create.findViewById(R.id.tv_task_end_time);

        tap(create.findViewById(R.id.btn_confirm));
        // An empty name is reported first, with the first error.
        assertEquals(create.getString(R.string.create_task_error1), ShadowToast.getTextOfLatestToast());

        name.setText("北坡防火巡查");
        tap(create.findViewById(R.id.btn_confirm));
        // With a name but no times set, the second error is shown.
        assertEquals(create.getString(R.string.create_task_error2), ShadowToast.getTextOfLatestToast());

        // Setting only an end time, with the start still empty, produces the third error.
        end.setText("2020-01-01 08:00:00");
        tap(create.findViewById(R.id.btn_confirm));
        assertEquals(create.getString(R.string.create_task_error3), ShadowToast.getTextOfLatestToast());

        // companions: all of them, picked on the companion screen
        tap(create.findViewById(R.id.ll_task_group));
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        AccompanyActivity accompany = Robolectric.buildActivity(AccompanyActivity.class, pick.intent).setup().get();
        tap(accompany.findViewById(R.id.tv_right));
        tap(accompany.findViewById(R.id.btn_add));
        // Robolectric does not deliver the companion screen's result, so its result intent is
        // passed back to the form by hand.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(accompany).getResultIntent());

        start.setText("2030-05-01 08:00:00");
        // The end is nine hours after the start, so the end-before-start check passes.
        end.setText("2030-05-01 17:00:00");
        ((EditText) create.findViewById(R.id.et_create_task_detail)).setText("带灭火器");
        tap(create.findViewById(R.id.btn_confirm));

        assertEquals(create.getString(R.string.task_create_success), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        Forest_Task saved = null;
        // Scans all of the user's tasks; if several share this name, the last one listed is kept.
        for (Forest_Task task : ForestTaskRepository.getInstance().listByUser(userId)) {
            if ("北坡防火巡查".equals(task.getV_name())) {
                saved = task;
            }
        }
        assertEquals("带灭火器", saved.getV_remark());
        // The end date is stored in ISO form; reformatting it gives back the text that was typed.
        assertEquals("2030-05-01 17:00:00", DateUtil.reformatIsoDate(saved.getD_end(), "yyyy-MM-dd HH:mm:ss"));
        // the seed's other ranger
        assertEquals(Collections.singletonList(12L), saved.getGroups());
    }

    /**
     * A tap; the looper then runs, so ButterKnife takes the next tap too.
     */
    private static void tap(View view) {
        view.performClick();
        AppHost.idle();
    }
}
