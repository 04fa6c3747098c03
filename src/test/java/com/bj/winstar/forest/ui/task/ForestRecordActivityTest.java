/*
 * Exercises the patrol records screen while a patrol is running on the user's first task, with the
 * position fixed at 40.0, 116.212. One test opens a form from the tables tab, and saving it with
 * an empty required item is refused. It then fills a text item, a picker and a camera photo,
 * saves, and reads back the single stored record with its coordinates, media and item values. The
 * other two tests insert records directly for the running patrol and use the history test's helper
 * to tick and delete the second row of the filled tab.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.ForestTaskRepository;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.PlatformServer;

/**
 * During a patrol a form table is filled on the records screen and saved with the current
 * position; a required item left empty is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ForestRecordActivityTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws IOException {
        AppHost.start(server);
        AppHost.login();
        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        // startForest takes the first listed task's id, and the current patrol it creates is what
        // every test here reads through getCurrentForest.
        ForestManager.getInstance().startForest(ForestTaskRepository.getInstance().listByUser(userId).get(0).getTask_id());
        // The saved record is expected to carry exactly this fix's latitude and longitude.
        AppHost.fix(40.0, 116.212, System.currentTimeMillis());
    }

    @After
    public void tearDown() throws IOException {
        server.stop();
    }

    @Test
    public void fillsAFormWithAPhotoAndSavesItAtThePosition() throws IOException {
        ForestRecordActivity records = Robolectric.buildActivity(ForestRecordActivity.class).setup().get();
        // Pager fragments are looked up by the tag FragmentPagerAdapter gives them, built from the
        // pager id and the page index; page 0 holds the form tables.
        Fragment tables = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        RecyclerView tableList = tables.getView().findViewById(R.id.task_list);
        AppHost.waitFor(() -> tableList.getAdapter().getItemCount() > 0);
        AppHost.row(tableList, 0).performClick();
        Intent write = shadowOf(records).getNextStartedActivity();
        // The click starts the form screen, and its yunTable extra is expected to name table 21.
        assertEquals(21L, write.getLongExtra("yunTable", 0));

        TableWriteActivity form = Robolectric.buildActivity(TableWriteActivity.class, write).setup().get();
        RecyclerView items = form.findViewById(R.id.task_list);
        // More than one item must be loaded before rows 0 and 2 and the last row are touched.
        AppHost.waitFor(() -> items.getAdapter().getItemCount() > 1);

        // the required "地点" is empty: refused, nothing stored
        form.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        // Saving with the first item empty must show this toast and store no record.
        assertEquals("地点不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ForestManager.getInstance().getCurrentForest().getFrs().size());
        // resetFrs drops the patrol's cached record list, which was loaded by the read just above,
        // so the later getFrs reads the database again.
        ForestManager.getInstance().getCurrentForest().resetFrs();

        ((EditText) AppHost.row(items, 0).findViewById(R.id.et_input_text_line)).setText("东坡");
        // Row 2 opens a dialog holding a NumberPicker; picking value 2 and confirming is expected
        // to store the text asserted for "火情等级" at the end.
        AppHost.row(items, 2).findViewById(R.id.card_view).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).setValue(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();

        // a photo from the camera
        RecyclerView media = AppHost.row(items, items.getAdapter().getItemCount() - 1).findViewById(R.id.rlv_media);
        AppHost.row(media, 0).findViewById(R.id.iv_media).performClick();
        AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The file is named by the last path segment of the output Uri and placed under the image
        // directory, which is where the form expects the camera to have written it.
        File photo = new File(AppDirectories.getImgDir(),
                ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400x300 JPEG at quality 90 gives the file a real image to decode.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK is returned with no data intent, so the form has to take the photo from the
        // output file it named.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);

        form.findViewById(R.id.btn_save).performClick();
        // The picker dialog is still the latest dialog until a new one opens, so the wait checks
        // for a different dialog that shows the success text.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != picker
                && AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功") != null);

        // Reset again so that getFrs reloads and includes the record just saved.
        ForestManager.getInstance().getCurrentForest().resetFrs();
        List<Record> saved = ForestManager.getInstance().getCurrentForest().getFrs();
        assertEquals(1, saved.size());
        Record record = saved.get(0);
        assertEquals(40.0, record.getR_lat(), 1e-9);
        assertEquals(116.212, record.getR_lon(), 1e-9);
        // Only containment of the file name in the medias string is checked, not that string's
        // format.
        assertTrue(record.getMedias().contains(photo.getName()));
        Map<String, String> values = new HashMap<>();
        // Item values are keyed by item name, so the assertions do not depend on item order.
        for (Record_Item item : record.getRcio()) {
            values.put(item.getV_name(), item.getValue());
        }
        assertEquals("东坡", values.get("地点"));
        assertEquals("较大", values.get("火情等级"));
    }

    @Test
    public void deletingATickedRecordLeavesTheOtherRecordOfItsForm() {
        long forestId = ForestManager.getInstance().getCurrentForest().getF_id();
        // Two records of table 21 a minute apart give two rows with different times, which the
        // shared helper asserts before deleting.
        long first = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis() - 60000));
        long second = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis()));
        deleteSecondOfTwoFilledRecords();
        // Row 1 is the later record here, so this tab is expected to list its records oldest
        // first.
        assertNull(RecordRepository.getInstance().getRecord(second));
        assertNotNull(RecordRepository.getInstance().getRecord(first));
    }

    @Test
    public void aRecordWhoseFormIsMissingIsLeftOutAndTheTickedRowIsDeleted() {
        long forestId = ForestManager.getInstance().getCurrentForest().getF_id();
        DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis() - 60000));
        long orphan = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 999, "无表", "[]", 116.212, 40.0, 0, System.currentTimeMillis()));
        long second = DaoManager.getInstance().getRecordDao().insert(
                new Record(null, forestId, 21, "火情巡查", "[]", 116.212, 40.0, 0, System.currentTimeMillis()));
        deleteSecondOfTwoFilledRecords();
        assertNull(RecordRepository.getInstance().getRecord(second));
        assertNotNull(RecordRepository.getInstance().getRecord(orphan));
    }

    /**
     * The patrol's filled records, two rows listed; the second is ticked and deleted.
     */
    private static void deleteSecondOfTwoFilledRecords() {
        // Drops any cached record list of the running patrol, so the rows reflect the records just
        // inserted through the DAO.
        ForestManager.getInstance().getCurrentForest().resetFrs();
        ForestRecordActivity records = Robolectric.buildActivity(ForestRecordActivity.class).setup().get();
        // Page 1 of the pager is the filled-records tab.
        View filled = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1").getView();
        RecyclerView list = filled.findViewById(R.id.task_list);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The shared helper checks that the two rows show different times, then ticks only the
        // second row and deletes it.
        HistoryDataActivityTest.deleteSecondRow(list, filled.findViewById(R.id.btn_delete));
    }
}
