/*
 * Maps Record_Item entities to and from the RECORD__ITEM table through greenDAO's AbstractDao.
 * bindValues fills insert and update statements, readEntity and readKey rebuild entities from
 * cursor rows, and updateKeyAfterInsert writes the generated row id back into r_item_id.
 * Properties ordinals fix the column order used in the DDL, as cursor offsets and, plus one, as
 * bind indexes. _queryRecord_Rcio returns the items whose R_ID equals a given value through one
 * lazily built, shared query.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Record_Item;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "RECORD__ITEM".
*/
public class Record_ItemDao extends AbstractDao<Record_Item, Long> {
    public static final String TABLENAME = "RECORD__ITEM";

    /**
     * Shared query used by _queryRecord_Rcio, null until the first call creates it under the DAO's
     * lock.
     */
    private Query<Record_Item> record_itemQuery;

    /**
     * Properties of entity com.bj.winstar.forest.db.bean.Record_Item.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key in the "_id" column, nullable until insert assigns it.
         */
        public final static Property r_item_id = new Property(0, Long.class, "r_item_id", true, "_id");
        public final static Property r_id = new Property(1, long.class, "r_id", false, "R_ID");
        public final static Property t_item_id = new Property(2, long.class, "t_item_id", false, "T_ITEM_ID");
        public final static Property v_name = new Property(3, String.class, "v_name", false, "V_NAME");
        public final static Property value = new Property(4, String.class, "value", false, "VALUE");
    }

    /**
     * Unlike RecordDao, this DAO keeps no session reference and does not override attachEntity.
     */
    public Record_ItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // R_ID and T_ITEM_ID are NOT NULL and read as primitives; V_NAME and VALUE may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD__ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: r_item_id
                "\"R_ID\" INTEGER NOT NULL ," + // 1: r_id
                "\"T_ITEM_ID\" INTEGER NOT NULL ," + // 2: t_item_id
                "\"V_NAME\" TEXT," + // 3: v_name
                "\"VALUE\" TEXT);"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD__ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record_Item entity) {
        // Resets all five parameters to NULL, so skipped binds for a null r_item_id, v_name or
        // value store NULL instead of stale data; a null key lets AUTOINCREMENT assign one.
        stmt.clearBindings();
 
        Long r_item_id = entity.getR_item_id();
        if (r_item_id != null) {
            stmt.bindLong(1, r_item_id);
        }
        stmt.bindLong(2, entity.getR_id());
        stmt.bindLong(3, entity.getT_item_id());
 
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
    protected final void bindValues(SQLiteStatement stmt, Record_Item entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; keep both in step.
        stmt.clearBindings();
 
        Long r_item_id = entity.getR_item_id();
        if (r_item_id != null) {
            stmt.bindLong(1, r_item_id);
        }
        stmt.bindLong(2, entity.getR_id());
        stmt.bindLong(3, entity.getT_item_id());
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(4, v_name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key sits at offset + 0; a NULL there returns a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Record_Item readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order; only the nullable columns are checked with isNull.
        Record_Item entity = new Record_Item(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // r_item_id
            cursor.getLong(offset + 1), // r_id
            cursor.getLong(offset + 2), // t_item_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Record_Item entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets as the
        // constructor path.
        entity.setR_item_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setR_id(cursor.getLong(offset + 1));
        entity.setT_item_id(cursor.getLong(offset + 2));
        entity.setV_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Record_Item entity, long rowId) {
        // An insert returning rowId 15 sets r_item_id to 15, so the entity can then be updated or
        // deleted by key.
        entity.setR_item_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Record_Item entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getR_item_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

    /** Returns the items with the given r_id; the query is built once and reused. */
    public List<Record_Item> _queryRecord_Rcio(long r_id) {
        // Locking the DAO ensures only one thread builds record_itemQuery.
        synchronized (this) {
            if (record_itemQuery == null) {
                QueryBuilder<Record_Item> queryBuilder = queryBuilder();
                // The null placeholder reserves parameter 0; _queryRecord_Rcio fills it with the real
                // r_id on each call.
                queryBuilder.where(Properties.r_id.eq((Object) null));
                record_itemQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own query copy, so setting parameter 0 here does not affect
        // other threads; r_id 3 yields items where R_ID = 3.
        Query<Record_Item> query = record_itemQuery.forCurrentThread();
        query.setParameter(0, r_id);
        return query.list();
    }

}
