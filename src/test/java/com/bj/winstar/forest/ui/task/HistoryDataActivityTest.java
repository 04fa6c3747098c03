/*
 * Checks the history list of one patrol's records. setUp logs in, creates a patrol for the user's
 * first task, and inserts one record of table 21 with a single item. open builds the screen for
 * that patrol from the localForestData type and the patrol id. The tests list and open the record,
 * check that a submitted patrol hides delete and opens records with isSubmit 1, and delete through
 * the two-tap flow. deleteSecondRow is shared with the records screen test.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.builders.ForestBuilder;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stub.server.PlatformServer;

/**
 * The records of a patrol are listed, opened and deleted; once the patrol is submitted they
 * can no longer be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDataActivityTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * The patrol created in setUp, shown by every open() call.
     */
    private long forestId;
    /**
     * The record inserted in setUp, expected to be the row that is opened and, in the first test,
     * deleted.
     */
    private long recordId;

    @Before
    public void setUp() throws IOException {
        AppHost.start(server);
        AppHost.login();
        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        long taskId = ForestTaskRepository.getInstance().listByUser(userId).get(0).getTask_id();
        forestId = ForestRepository.getInstance().insert(ForestBuilder.createForest(taskId));
        // The second argument ties the record to the patrol just inserted.
        recordId = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis()));
        // The item's own id is null so the DAO assigns one; the recordId links the item to the
        // record.
        DaoManager.getInstance().getRecordItemDao().insert(new Record_Item(null, recordId, 211, "地点", "东坡"));
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    private HistoryDataActivity open() {
        // Each call builds a new activity from the same extras, so a later call sees database
        // changes made in between.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDataActivity.class)
                .putExtra("variableType", "localForestData")
                .putExtra("variable_id", forestId);
        return Robolectric.buildActivity(HistoryDataActivity.class, intent).setup().get();
    }

    @Test
    public void listsOpensAndDeletesRecordsUntilSubmitted() {
        HistoryDataActivity history = open();
        RecyclerView list = history.findViewById(R.id.task_list);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);

        AppHost.row(list, 0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(TableWriteActivity.class.getName(), opened.getComponent().getClassName());
        // The opened form receives the record id, and isSubmit 0 because the patrol is not yet
        // submitted.
        assertEquals(recordId, opened.getLongExtra("Record", 0));
        assertEquals(0, opened.getIntExtra("isSubmit", -1));

        // a submitted patrol offers no delete, and its records open read-only
        Forest forest = ForestRepository.getInstance().queryById(forestId);
        forest.setIsSubmit(1);
        // The change is written to the database before a new screen is opened, so that screen
        // starts from the submitted patrol.
        ForestRepository.getInstance().update(forest);
        HistoryDataActivity submitted = open();
        // GONE rather than disabled: a submitted patrol offers no delete button at all.
        assertEquals(View.GONE, submitted.findViewById(R.id.btn_delete).getVisibility());
        RecyclerView submittedList = submitted.findViewById(R.id.task_list);
        AppHost.waitFor(() -> submittedList.getAdapter().getItemCount() == 1);
        AppHost.row(submittedList, 0).performClick();
        assertEquals(1, shadowOf(submitted).getNextStartedActivity().getIntExtra("isSubmit", -1));
        // The flag is restored so that the first screen, which is still open, can delete; the
        // steps below use that earlier screen.
        forest.setIsSubmit(0);
        ForestRepository.getInstance().update(forest);

        // first tap selects, second deletes the checked rows
        View delete = history.findViewById(R.id.btn_delete);
        // The first tap switches the rows to selection mode, and idling lets that change settle
        // before a box is ticked.
        delete.performClick();
        AppHost.idle();
        ((CheckBox) AppHost.row(list, 0).findViewById(R.id.cb_select)).setChecked(true);
        delete.performClick();
        // The second tap deletes the ticked row, and the list is expected to empty asynchronously.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertNull(RecordRepository.getInstance().getRecord(recordId));
    }

    @Test
    public void eachRecordOfAFormHasItsOwnRowAndOnlyTheTickedOneIsDeleted() {
        // This record is a minute older than the setUp record, and row 1, which the helper
        // deletes, must be this one, so this screen lists newer records first.
        long second = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis() - 60000));
        deleteSecondOfTwoRows();
        assertNull(RecordRepository.getInstance().getRecord(second));
        assertNotNull(RecordRepository.getInstance().getRecord(recordId));
    }

    @Test
    public void aRecordWhoseFormIsMissingIsLeftOutAndTheTickedRowIsDeleted() {
        // Three records exist, but the helper waits for exactly two rows, so this record with
        // table 999 is expected to be left out of the list.
        long orphan = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 999, "无表", "[]", 116.212, 40.0, 0, System.currentTimeMillis()));
        // With the table-999 record left out, row 1 is this record, which is a minute older than
        // the setUp record.
        long second = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis() - 60000));
        deleteSecondOfTwoRows();
        assertNull(RecordRepository.getInstance().getRecord(second));
        assertNotNull(RecordRepository.getInstance().getRecord(orphan));
    }

    private void deleteSecondOfTwoRows() {
        HistoryDataActivity history = open();
        RecyclerView list = history.findViewById(R.id.task_list);
        // Exactly two rows must be listed before the shared deletion runs.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        deleteSecondRow(list, history.findViewById(R.id.btn_delete));
    }

    /**
     * Two rows of one form show their own times; the second alone is ticked and deleted.
     */
    static void deleteSecondRow(RecyclerView list, View delete) {
        // Two rows with equal times would not show that each record has its own row, so differing
        // times are asserted first.
        assertNotEquals(time(list, 0), time(list, 1));
        delete.performClick();
        AppHost.idle();
        ((CheckBox) AppHost.row(list, 1).findViewById(R.id.cb_select)).setChecked(true);
        delete.performClick();
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    private static CharSequence time(RecyclerView list, int position) {
        return ((TextView) AppHost.row(list, position).findViewById(R.id.tv_table_time)).getText();
    }
}
