/*
 * Maps Local_Map objects to the LOCAL__MAP table, which has an auto-assigned id, a nullable url
 * and a NOT NULL isload flag. The greenDAO base class calls bindValues to write a row, readEntity
 * and readKey to load one, and updateKeyAfterInsert to copy the assigned id back. All of these use
 * the column order 0 id, 1 url, 2 isload, with bind indexes one higher.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Local_Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL__MAP".
*/
public class Local_MapDao extends AbstractDao<Local_Map, Long> {

    public static final String TABLENAME = "LOCAL__MAP";

    /**
     * Properties of entity Local_Map.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property isload = new Property(2, boolean.class, "isload", false, "ISLOAD");
    }


    /**
     * The session is only handed on to the base class and not kept, since no entity here is given
     * one.
     */
    public Local_MapDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals and the bind indexes used below.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL__MAP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"ISLOAD\" INTEGER NOT NULL );"); // 2: isload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL__MAP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Local_Map entity) {
        // Cleared first so that a null id or url, which is left unbound, becomes NULL rather than
        // the value from a previous entity; a null id lets SQLite assign one on insert.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        // isload is stored as 1 for true and 0 for false.
        stmt.bindLong(3, entity.getIsload() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Local_Map entity) {
        // Same bindings for a raw Android SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        stmt.bindLong(3, entity.getIsload() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Local_Map readEntity(Cursor cursor, int offset) {
        // Reads from column offset + ordinal; isload comes back true for any nonzero value.
        Local_Map entity = new Local_Map(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getShort(offset + 2) != 0 // isload
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Local_Map entity, int offset) {
        // Refreshes an existing instance field by field, using the same positions and null rules.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsload(cursor.getShort(offset + 2) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Local_Map entity, long rowId) {
        // Stores the SQLite row id as the entity's id after an insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Local_Map entity) {
        // Returns null for a null entity or for an unsaved one that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
