/*
 * Maps Record entities to and from the RECORD SQLite table through greenDAO's AbstractDao.
 * bindValues writes an entity's fields into an insert or update statement, readEntity and readKey
 * rebuild it from a cursor row, and updateKeyAfterInsert copies the generated row id back into
 * r_id. Each Properties ordinal is the cursor offset of its column and, plus one, its statement
 * bind index, so the CREATE TABLE column order, Properties, binding and reading must stay aligned.
 * _queryForest_Frs lazily builds one shared query on f_id and runs it with the caller's value.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "RECORD".
*/
public class RecordDao extends AbstractDao<com.bj.winstar.forest.db.bean.Record, Long> {
    public static final String TABLENAME = "RECORD";

    /**
     * Cached query behind _queryForest_Frs; it stays null until the first call builds it inside
     * the synchronized block.
     */
    private Query<com.bj.winstar.forest.db.bean.Record> recordQuery;

    /**
     * Properties of entity com.bj.winstar.forest.db.bean.Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key, stored in SQLite's "_id" column; it is a Long
         * so it can be null before the row is inserted.
         */
        public final static Property r_id = new Property(0, Long.class, "r_id", true, "_id");
        public final static Property f_id = new Property(1, long.class, "f_id", false, "F_ID");
        public final static Property i_table_id = new Property(2, long.class, "i_table_id", false, "I_TABLE_ID");
        public final static Property v_name = new Property(3, String.class, "v_name", false, "V_NAME");
        public final static Property medias = new Property(4, String.class, "medias", false, "MEDIAS");
        public final static Property r_lon = new Property(5, double.class, "r_lon", false, "R_LON");
        public final static Property r_lat = new Property(6, double.class, "r_lat", false, "R_LAT");
        public final static Property r_alt = new Property(7, double.class, "r_alt", false, "R_ALT");
        public final static Property r_time = new Property(8, long.class, "r_time", false, "R_TIME");
    }

    /**
     * Kept so that attachEntity can hand the same session to every Record this DAO attaches.
     */
    private DaoSession daoSession;

    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: r_id
                "\"F_ID\" INTEGER NOT NULL ," + // 1: f_id
                "\"I_TABLE_ID\" INTEGER NOT NULL ," + // 2: i_table_id
                "\"V_NAME\" TEXT," + // 3: v_name
                "\"MEDIAS\" TEXT," + // 4: medias
                "\"R_LON\" REAL NOT NULL ," + // 5: r_lon
                "\"R_LAT\" REAL NOT NULL ," + // 6: r_lat
                "\"R_ALT\" REAL NOT NULL ," + // 7: r_alt
                "\"R_TIME\" INTEGER NOT NULL );"); // 8: r_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, com.bj.winstar.forest.db.bean.Record entity) {
        // Clearing first resets every parameter to NULL, so a skipped bind for a null r_id, v_name
        // or medias stores NULL rather than a value left from the previous entity; a null r_id
        // lets AUTOINCREMENT choose the id.
        stmt.clearBindings();
 
        Long r_id = entity.getR_id();
        if (r_id != null) {
            stmt.bindLong(1, r_id);
        }
        // Bind index is the Properties ordinal plus one: f_id has ordinal 1 and binds at 2, r_time
        // has ordinal 8 and binds at 9.
        stmt.bindLong(2, entity.getF_id());
        stmt.bindLong(3, entity.getI_table_id());
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(4, v_name);
        }
 
        String medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(5, medias);
        }
        stmt.bindDouble(6, entity.getR_lon());
        stmt.bindDouble(7, entity.getR_lat());
        stmt.bindDouble(8, entity.getR_alt());
        stmt.bindLong(9, entity.getR_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, com.bj.winstar.forest.db.bean.Record entity) {
        // Same binding as the DatabaseStatement overload but for the raw Android statement; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long r_id = entity.getR_id();
        if (r_id != null) {
            stmt.bindLong(1, r_id);
        }
        stmt.bindLong(2, entity.getF_id());
        stmt.bindLong(3, entity.getI_table_id());
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(4, v_name);
        }
 
        String medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(5, medias);
        }
        stmt.bindDouble(6, entity.getR_lon());
        stmt.bindDouble(7, entity.getR_lat());
        stmt.bindDouble(8, entity.getR_alt());
        stmt.bindLong(9, entity.getR_time());
    }

    @Override
    protected final void attachEntity(com.bj.winstar.forest.db.bean.Record entity) {
        super.attachEntity(entity);
        // The base class registers the entity first; the session is then stored on the Record
        // itself.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row, with the key at offset + 0;
        // a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public com.bj.winstar.forest.db.bean.Record readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order; only the nullable columns (r_id, v_name, medias) are
        // checked for NULL, the rest are NOT NULL in the schema and read directly.
        com.bj.winstar.forest.db.bean.Record entity = new com.bj.winstar.forest.db.bean.Record(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // r_id
            cursor.getLong(offset + 1), // f_id
            cursor.getLong(offset + 2), // i_table_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // medias
            cursor.getDouble(offset + 5), // r_lon
            cursor.getDouble(offset + 6), // r_lat
            cursor.getDouble(offset + 7), // r_alt
            cursor.getLong(offset + 8) // r_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, com.bj.winstar.forest.db.bean.Record entity, int offset) {
        entity.setR_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setF_id(cursor.getLong(offset + 1));
        entity.setI_table_id(cursor.getLong(offset + 2));
        entity.setV_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMedias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setR_lon(cursor.getDouble(offset + 5));
        entity.setR_lat(cursor.getDouble(offset + 6));
        entity.setR_alt(cursor.getDouble(offset + 7));
        entity.setR_time(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(com.bj.winstar.forest.db.bean.Record entity, long rowId) {
        // For example, an insert that returns rowId 42 sets r_id to 42, so later updates and
        // deletes by key find that row.
        entity.setR_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(com.bj.winstar.forest.db.bean.Record entity) {
        if(entity != null) {
            return entity.getR_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the records with the given f_id; the query is built once and reused. */
    public List<com.bj.winstar.forest.db.bean.Record> _queryForest_Frs(long f_id) {
        // Locking the DAO keeps two threads from both building recordQuery; after the first build,
        // later calls only pass the null check.
        synchronized (this) {
            if (recordQuery == null) {
                QueryBuilder<com.bj.winstar.forest.db.bean.Record> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.f_id.eq((Object) null));
                recordQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting parameter 0 here
        // does not disturb other threads; f_id 7 yields rows where F_ID = 7.
        Query<com.bj.winstar.forest.db.bean.Record> query = recordQuery.forCurrentThread();
        query.setParameter(0, f_id);
        return query.list();
    }

}
