/*
 * Maps Picture entities to and from rows of the PICTURE table for greenDAO, using a Long _id key
 * that SQLite assigns on insert when the entity has none. Properties fixes each field's ordinal.
 * That ordinal is also the column's cursor index in readEntity and, plus one, its bind position in
 * bindValues. For that reason the table definition, both bindValues overloads and both readEntity
 * methods must list the columns in the same order. After an insert, the new row id is written back
 * to the entity through updateKeyAfterInsert, and every attached entity is given the owning
 * DaoSession.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Picture;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICTURE".
*/
public class PictureDao extends AbstractDao<Picture, Long> {

    public static final String TABLENAME = "PICTURE";

    /**
     * Properties of entity Picture.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the key, stored in column _id. The order of these
         * entries is the column order that every method below relies on.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property uuid = new Property(1, String.class, "uuid", false, "UUID");
        /**
         * The primitive types here line up with the NOT NULL columns: userId, tableId, lat, lon,
         * altitude, timestamp and submit always carry a value, while the Long and String fields
         * may be null.
         */
        public final static Property userId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property tableId = new Property(3, long.class, "tableId", false, "TABLE_ID");
        public final static Property tableName = new Property(4, String.class, "tableName", false, "TABLE_NAME");
        public final static Property medias = new Property(5, String.class, "medias", false, "MEDIAS");
        public final static Property lat = new Property(6, double.class, "lat", false, "LAT");
        public final static Property lon = new Property(7, double.class, "lon", false, "LON");
        public final static Property altitude = new Property(8, double.class, "altitude", false, "ALTITUDE");
        public final static Property timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * submit is a boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property submit = new Property(10, boolean.class, "submit", false, "SUBMIT");
    }

    /**
     * Held only so that attachEntity can hand it to each Picture.
     */
    private DaoSession daoSession;

    public PictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement reads CREATE TABLE IF NOT EXISTS "PICTURE" (...), so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means an insert with a null id gets a row id higher than any used
        // before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TABLE_ID\" INTEGER NOT NULL ," + // 3: tableId
                "\"TABLE_NAME\" TEXT," + // 4: tableName
                "\"MEDIAS\" TEXT," + // 5: medias
                "\"LAT\" REAL NOT NULL ," + // 6: lat
                "\"LON\" REAL NOT NULL ," + // 7: lon
                "\"ALTITUDE\" REAL NOT NULL ," + // 8: altitude
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 9: timestamp
                "\"SUBMIT\" INTEGER NOT NULL );"); // 10: submit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there is a no-op; without it, execSQL
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Picture entity) {
        // The statement is reused across rows, so old bindings are cleared first. A null field is
        // then simply left unbound and stored as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so that SQLite picks the key. For example, a new
        // Picture with id null, inserted when the largest _id ever used is 41, gets 42, which
        // updateKeyAfterInsert then stores back on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTableId());
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(5, tableName);
        }
 
        String medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(6, medias);
        }
        stmt.bindDouble(7, entity.getLat());
        stmt.bindDouble(8, entity.getLon());
        stmt.bindDouble(9, entity.getAltitude());
        stmt.bindLong(10, entity.getTimestamp());
        // true is stored as 1 and false as 0; both readEntity methods map any non-zero value back
        // to true.
        stmt.bindLong(11, entity.getSubmit() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Picture entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getTableId());
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(5, tableName);
        }
 
        String medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(6, medias);
        }
        stmt.bindDouble(7, entity.getLat());
        stmt.bindDouble(8, entity.getLon());
        stmt.bindDouble(9, entity.getAltitude());
        stmt.bindLong(10, entity.getTimestamp());
        stmt.bindLong(11, entity.getSubmit() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Picture entity) {
        // Runs the base hook first, then gives the entity this DAO's session through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query. A
        // NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Picture readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from one row. NOT NULL columns are read straight into primitives,
        // nullable ones go through isNull, and getShort(offset + 10) != 0 turns the stored 1 or 0
        // back into submit.
        Picture entity = new Picture(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3), // tableId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tableName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // medias
            cursor.getDouble(offset + 6), // lat
            cursor.getDouble(offset + 7), // lon
            cursor.getDouble(offset + 8), // altitude
            cursor.getLong(offset + 9), // timestamp
            cursor.getShort(offset + 10) != 0 // submit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Picture entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same column order
        // as the constructor call above, so the same object can be reloaded in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setTableId(cursor.getLong(offset + 3));
        entity.setTableName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMedias(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLat(cursor.getDouble(offset + 6));
        entity.setLon(cursor.getDouble(offset + 7));
        entity.setAltitude(cursor.getDouble(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
        entity.setSubmit(cursor.getShort(offset + 10) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Picture entity, long rowId) {
        // rowId is the id SQLite gave the new row. Setting it on the entity lets a later update or
        // delete find that row, and the returned value becomes the entity's key in the identity
        // scope.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Picture entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write into the entity after an insert, which is how
        // updateKeyAfterInsert gets to set the new id.
        return true;
    }

}
