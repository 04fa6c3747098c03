/*
 * Checks RecordRepository against a real database under a plain Application. A record is inserted
 * with two items and one media file. The test then checks that loading it brings back both items,
 * and that deleting it also removes those items and the file.
 */
package com.bj.winstar.forest.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.db.dao.Record_ItemDao;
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

/** Patrol form records: saved with their items, deleted with their items and media files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordRepositoryTest {

    private Application app;

    /**
     * Unlike the other repository tests, no table is emptied here. The assertions key only on this
     * record's own id.
     */
    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        PluginContextHolder.setContext(app);
        DaoManager.init(app);
        DaoManager.getInstance().openDaos();
    }

    @Test
    public void savedRecordKeepsItsItemsAndDeletingRemovesThemWithTheMedia() throws Exception {
        File media = new File(app.getFilesDir(), "record.jpg");
        media.createNewFile();
        // The record's medias field holds the file's absolute path as a one-element JSON list, so
        // deleteRecord has a file to remove.
        Record record = new Record(null, 5L, 9L, "form", JsonUtils.toJson(Collections.singletonList(media.getAbsolutePath())),
                116.3, 39.9, 50.0, 1000L);
        DaoManager.getInstance().getRecordDao().insert(record);
        for (long itemId = 1; itemId <= 2; itemId++) {
            // Each item is linked through the r_id that insert filled into the record.
            DaoManager.getInstance().getRecordItemDao().insert(new Record_Item(null, record.getR_id(), itemId, "field", "value"));
        }
        // Clearing the cache makes getRecord and getRcio load from the tables instead of returning
        // the inserted object.
        DaoManager.getInstance().clearCache();

        Record stored = RecordRepository.getInstance().getRecord(record.getR_id());
        assertEquals(2, stored.getRcio().size());

        // Deletion is checked three ways: the record is gone, no items keep its id, and the media
        // file no longer exists.
        RecordRepository.getInstance().deleteRecord(stored);
        assertNull(RecordRepository.getInstance().getRecord(record.getR_id()));
        assertEquals(0, DaoManager.getInstance().getRecordItemDao().queryBuilder()
                .where(Record_ItemDao.Properties.r_id.eq(record.getR_id())).count());
        assertFalse(media.exists());
    }
}
