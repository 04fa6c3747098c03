/*
 * Checks PictureRepository against a real database under a plain Application. The picture table is
 * emptied before each test. One test checks that pictures are filtered by user and upload flag and
 * sorted by timestamp. The other checks that a stored picture loads its items, and that deleting
 * it also removes those items and the media file named in its JSON list.
 */
package com.bj.winstar.forest.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.dao.PictureItemDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;

import cn.winstar.plugin.util.PluginContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** Any-time photos: listed per user and upload state, deleted with their items and media files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureRepositoryTest {

    private static final long USER = 7L;

    /**
     * Kept after setup so a test can create a media file under the app's files directory.
     */
    private Application app;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        PluginContextHolder.setContext(app);
        DaoManager.init(app);
        DaoManager.getInstance().openDaos();
        DaoManager.getInstance().getPictureDao().deleteAll();
    }

    /**
     * Every row uses the same fixed string, form name and coordinates. Only the user, timestamp,
     * upload flag and medias JSON vary.
     */
    private Picture picture(long userId, long timestamp, boolean submit, String medias) {
        Picture picture = new Picture(null, "0123456789abcdef0123456789abcdef", userId, 3L, "photo form", medias,
                39.9, 116.3, 50.0, timestamp, submit);
        PictureRepository.getInstance().insertPicture(picture);
        return picture;
    }

    @Test
    public void picturesAreListedByUserAndUploadStateNewestFirst() {
        // USER's pending rows are at 100 and 300 and are expected in the order 300, 100. The
        // submitted row at 200 is listed separately, and the other user's row at 400 is excluded
        // even though it is the newest.
        picture(USER, 100, false, "[]");
        picture(USER, 300, false, "[]");
        picture(USER, 200, true, "[]");
        picture(8L, 400, false, "[]");

        List<Picture> pending = PictureRepository.getInstance().getPictures(false, USER);
        assertEquals(2, pending.size());
        assertEquals(300, pending.get(0).getTimestamp());
        assertEquals(1, PictureRepository.getInstance().getPictures(true, USER).size());
    }

    @Test
    public void savedPictureKeepsItsItemsAndDeletingRemovesThemWithTheMedia() throws Exception {
        // A real file is needed so its removal can be observed. Its absolute path is stored as a
        // one-element JSON list in medias.
        File media = new File(app.getFilesDir(), "photo.jpg");
        media.createNewFile();
        Picture picture = picture(USER, 100, false, JsonUtils.toJson(Collections.singletonList(media.getAbsolutePath())));
        // Two items are tied to the picture through setP_id, using the id that insertPicture
        // filled in.
        for (long itemId = 1; itemId <= 2; itemId++) {
            PictureItem item = new PictureItem(null, 0L, itemId, "field", "value");
            item.setP_id(picture.getId());
            DaoManager.getInstance().getPictureItemDao().insertOrReplace(item);
        }
        // Clearing the cache forces getPicture to load the picture and its items from the tables,
        // not to return the inserted object.
        DaoManager.getInstance().clearCache();

        Picture stored = PictureRepository.getInstance().getPicture(picture.getId());
        assertEquals(2, stored.getItems().size());

        // Deletion is checked three ways: the picture is gone, no items keep its id, and the media
        // file no longer exists.
        PictureRepository.getInstance().deletePicture(stored);
        assertNull(PictureRepository.getInstance().getPicture(picture.getId()));
        assertEquals(0, DaoManager.getInstance().getPictureItemDao().queryBuilder()
                .where(PictureItemDao.Properties.p_id.eq(picture.getId())).count());
        assertFalse(media.exists());
    }
}
