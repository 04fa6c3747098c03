/*
 * Maps PictureItem entities to rows of the PICTURE_ITEM table for greenDAO. Each row carries an
 * auto-assigned _id, two NOT NULL longs p_id and tableItemId, and two optional text columns.
 * Column order is fixed by the Properties ordinals and repeated in the table definition, both
 * bindValues overloads and both readEntity methods. _queryPicture_Items answers lookups by p_id
 * with one query that is built on first use and then copied for each calling thread.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.PictureItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PICTURE_ITEM".
*/
public class PictureItemDao extends AbstractDao<PictureItem, Long> {

    public static final String TABLENAME = "PICTURE_ITEM";

    /**
     * Properties of entity PictureItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. Each ordinal is the cursor index read at offset plus
         * that ordinal and, plus one, the bind position.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * p_id is the column that _queryPicture_Items filters on. As a NOT NULL long it is always
         * bound on insert and update.
         */
        public final static Property p_id = new Property(1, long.class, "p_id", false, "P_ID");
        public final static Property tableItemId = new Property(2, long.class, "tableItemId", false, "TABLE_ITEM_ID");
        public final static Property v_name = new Property(3, String.class, "v_name", false, "V_NAME");
        public final static Property value = new Property(4, String.class, "value", false, "VALUE");
    }

    /**
     * Cached query for _queryPicture_Items. It stays null until the first call, and that call
     * builds it while holding this DAO's monitor.
     */
    private Query<PictureItem> picture_ItemsQuery;

    /**
     * No session is kept and attachEntity is not overridden, so an attached PictureItem receives
     * nothing beyond what the base class does.
     */
    public PictureItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"P_ID\" INTEGER NOT NULL ," + // 1: p_id
                "\"TABLE_ITEM_ID\" INTEGER NOT NULL ," + // 2: tableItemId
                "\"V_NAME\" TEXT," + // 3: v_name
                "\"VALUE\" TEXT);"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureItem entity) {
        // Clearing first matters because the statement is reused. A null v_name or value is left
        // unbound and must be stored as NULL, not as the previous row's text.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // p_id and tableItemId are primitives, so they are bound unconditionally at positions 2
        // and 3.
        stmt.bindLong(2, entity.getP_id());
        stmt.bindLong(3, entity.getTableItemId());
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(4, v_name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PictureItem entity) {
        // Mirror of the overload above for Android's SQLiteStatement; keep the two in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getP_id());
        stmt.bindLong(3, entity.getTableItemId());
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(4, v_name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PictureItem readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so that a NULL stays null, while the two NOT NULL
        // long columns are read directly.
        PictureItem entity = new PictureItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // p_id
            cursor.getLong(offset + 2), // tableItemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PictureItem entity, int offset) {
        // Refreshes an existing instance field by field, in the same column order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setP_id(cursor.getLong(offset + 1));
        entity.setTableItemId(cursor.getLong(offset + 2));
        entity.setV_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(PictureItem entity, long rowId) {
        // Stores SQLite's new row id on the entity and returns it as the identity-scope key. For
        // example, inserting an item with id null when 5 is the largest _id ever used gives it 6.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PictureItem entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the insert path write the new id into the entity through
        // updateKeyAfterInsert.
        return true;
    }

    /** Returns the rows with the given p_id; the query is built once and reused. */
    public List<PictureItem> _queryPicture_Items(long p_id) {
        // Synchronizing on the DAO stops two threads from both building the query on their first
        // call. Only creation is guarded; the run further down is not.
        synchronized (this) {
            if (picture_ItemsQuery == null) {
                QueryBuilder<PictureItem> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0. The real p_id is set on every call, so the
                // one built query serves every value.
                queryBuilder.where(Properties.p_id.eq(null));
                picture_ItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // here cannot change a query that another thread is running. For p_id 7, the list holds
        // every row whose P_ID is 7, and it is empty if there are none.
        Query<PictureItem> query = picture_ItemsQuery.forCurrentThread();
        query.setParameter(0, p_id);
        return query.list();
    }

}
