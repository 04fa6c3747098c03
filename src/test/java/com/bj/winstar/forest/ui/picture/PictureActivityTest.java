/*
 * Tests of the any-time picture screens against a stub server. Each test logs in, reads the
 * logged-in user's id and empties the picture and picture-item tables. The first test walks the
 * map to the table list to the form, refuses a save with an empty required item, then saves a
 * filled form with the GPS fix as its position. The other two store unsent pictures directly with
 * store, open the unsent tab found by page, tick a row and upload or delete it.
 */
package com.bj.winstar.forest.ui.picture;

import static com.bj.winstar.forest.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.PictureRepository;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import stub.server.PlatformServer;

/** Any-time pictures: a table's form is saved with its position; unsent pictures are uploaded or deleted. */
@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private final PlatformServer server = new PlatformServer();
    private long user;

    @Before
    public void logIn() throws Exception {
        AppHost.start(server);
        // loginUserId is reset to 0 before login, so the id read afterwards comes from this login;
        // it filters every repository query below.
        SpHelper.getInstance().putLong("loginUserId", 0L);
        AppHost.login();
        user = SpHelper.getInstance().getLong("loginUserId", 0L);
        // one database serves every test in the run
        DaoManager.getInstance().getPictureDao().deleteAll();
        // Both tables are emptied, so each test starts with no pictures.
        DaoManager.getInstance().getPictureItemDao().deleteAll();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void pictureIsSavedWithItsPositionAndAnEmptyRequiredItemIsRefused() {
        PictureActivity map = AppHost.launch(AppHost.launcherEntry(PictureActivity.class));
        // The fix at 39.9, 116.3 is awaited on screen as 39.900000, six decimals.
        AppHost.fix(39.9, 116.3, System.currentTimeMillis());
        waitFor(() -> ((TextView) map.findViewById(R.id.tv_lon_lat)).getText().toString().contains("39.900000"));

        // Picture button, then the table list, then the first table's row, then its form; the form
        // is used once it has more than one item.
        map.findViewById(R.id.btn_picture).performClick();
        PictureTableActivity tables = AppHost.launch(AppHost.nextStarted());
        RecyclerView tableList = page(tables, 0).findViewById(R.id.task_list);
        row(tableList, 0).performClick();
        PictureTableWriteActivity form = AppHost.launch(AppHost.nextStarted());
        RecyclerView items = form.findViewById(R.id.task_list);
        waitFor(() -> items.getAdapter().getItemCount() > 1);

        // With the location item empty, the save shows "地点不可为空" and stores nothing.
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("地点不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(PictureRepository.getInstance().getPictures(false, user).isEmpty());

        ((EditText) row(items, 0).findViewById(R.id.et_input_text_line)).setText("北坡");
        // Row 2's card opens a dialog whose positive button sets that item's value, here expected
        // as "无".
        row(items, 2).findViewById(R.id.card_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(); // the dialog answers on the next turn of the looper
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> !PictureRepository.getInstance().getPictures(false, user).isEmpty());

        // Clears the DAO cache so the read below goes back to stored rows.
        DaoManager.getInstance().clearCache();
        Picture saved = PictureRepository.getInstance().getPictures(false, user).get(0);
        // Table 21 comes from the seed and the position from the fix; item 211 holds the typed
        // "北坡", item 213 the dialog's "无", and five items are stored in all.
        assertEquals(21L, saved.getTableId());
        assertEquals(39.9, saved.getLat(), 1e-9);
        assertEquals(116.3, saved.getLon(), 1e-9);
        for (PictureItem item : saved.getItems()) {
            if (item.getTableItemId() == 211) assertEquals("北坡", item.getValue());
            if (item.getTableItemId() == 213) assertEquals("无", item.getValue());
        }
        assertEquals(5, saved.getItems().size());
    }

    @Test
    public void selectedUnsentPictureIsUploadedWithItsMedia() throws Exception {
        // A three-byte file in the image directory becomes the picture's only media: its absolute
        // path is stored as a JSON list.
        File photo = new File(AppDirectories.getImgDir(), "IMG_upload.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        store(100, JsonUtils.toJson(Collections.singletonList(photo.getAbsolutePath())));
        PictureTableActivity tables = Robolectric.buildActivity(PictureTableActivity.class).setup().get();
        View unsent = page(tables, 1);

        // Tab index 1 is the unsent page; row 0's checkbox is ticked before the upload.
        row(unsent.findViewById(R.id.task_list), 0).findViewById(R.id.cb_select).performClick();
        unsent.findViewById(R.id.btn_upload).performClick();
        waitFor(() -> PictureRepository.getInstance().getPictures(true, user).size() == 1);

        // After the upload nothing is unsent and no picture_ temporary file is left in the forest
        // data directory.
        assertTrue(PictureRepository.getInstance().getPictures(false, user).isEmpty());
        String[] temp = new File(AppDirectories.getForestDataDir()).list((dir, name) -> name.startsWith("picture_"));
        assertEquals(0, temp.length);
    }

    @Test
    public void onlyTheSelectedPictureIsDeleted() {
        // Pictures at timestamps 100 and 200; since deleting row 0 must leave the older one, the
        // list is expected to show the newer first.
        Picture older = store(100, "[]");
        store(200, "[]");
        PictureTableActivity tables = Robolectric.buildActivity(PictureTableActivity.class).setup().get();
        View unsent = page(tables, 1);
        RecyclerView list = unsent.findViewById(R.id.task_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.cb_select).performClick();
        unsent.findViewById(R.id.btn_delete).performClick();
        // The success toast is formatted with a count of 1.
        waitFor(() -> tables.getString(R.string.delete_success, 1).equals(ShadowToast.getTextOfLatestToast()));

        List<Picture> left = PictureRepository.getInstance().getPictures(false, user);
        assertEquals(1, left.size());
        assertEquals(older.getId(), left.get(0).getId());
    }

    /** An unsent picture of the seed's table 21 with one item filled. */
    private Picture store(long timestamp, String medias) {
        // The final false marks the picture unsent, and medias is the JSON list of media paths.
        // The item's p_id is read from picture.getId() after insertPicture, so the insert must
        // come first.
        Picture picture = new Picture(null, "0123456789abcdef0123456789abcdef", user, 21L, "火情巡查", medias,
                39.9, 116.3, 50.0, timestamp, false);
        PictureRepository.getInstance().insertPicture(picture);
        PictureItem item = new PictureItem(null, 0L, 211L, "地点", "北坡");
        item.setP_id(picture.getId());
        DaoManager.getInstance().getPictureItemDao().insertOrReplace(item);
        return picture;
    }

    /** The page of the tab with that index of picture_title. */
    private static View page(PictureTableActivity activity, int tab) {
        // Looks up the tab's title in picture_title by index and returns the view of the
        // PictureTableFragment whose "status" argument equals it; no match fails the test.
        String status = activity.getResources().getStringArray(R.array.picture_title)[tab];
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PictureTableFragment && status.equals(fragment.getArguments().getString("status"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }

    /** The laid-out row at that position, once the list has it. */
    private static View row(RecyclerView list, int position) {
        // Polls until the row is laid out, then fetches it again, since the lambda cannot hand
        // back the view.
        waitFor(() -> AppHost.row(list, position) != null);
        return AppHost.row(list, position);
    }
}
