/*
 * Maps CheckFile objects to rows of the "CHECK_FILE" table and back, keyed by fileId in column
 * _id, and lists the rows that share a c_id. Properties ordinals, createTable columns, bind
 * indexes (ordinal+1) and cursor offsets (offset+ordinal) must stay aligned across the two
 * bindValues and two readEntity methods. Unlike CheckDao it keeps no DaoSession and does not
 * override attachEntity. The c_id query is built lazily once, cached in a field shared by all
 * callers, and run through a per-thread copy.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.CheckFile;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "CHECK_FILE".
*/
public class CheckFileDao extends AbstractDao<CheckFile, Long> {

    public static final String TABLENAME = "CHECK_FILE";

    /**
     * Properties of entity CheckFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property fileId = new Property(0, Long.class, "fileId", true, "_id");
        /**
         * c_id is boxed and its column allows NULL, so a file need not be linked; shootTime is
         * likewise a nullable Long, while fileType and contentType are primitive ints and NOT
         * NULL.
         */
        public final static Property c_id = new Property(1, Long.class, "c_id", false, "C_ID");
        public final static Property fileType = new Property(2, int.class, "fileType", false, "FILE_TYPE");
        public final static Property filePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property contentType = new Property(4, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property shootTime = new Property(5, Long.class, "shootTime", false, "SHOOT_TIME");
        public final static Property position = new Property(6, String.class, "position", false, "POSITION");
        public final static Property photographer = new Property(7, String.class, "photographer", false, "PHOTOGRAPHER");
    }

    /**
     * Cached query for _queryCheck_Files; null until the first call builds it, and checked and set
     * only while holding this DAO's monitor.
     */
    private Query<CheckFile> check_FilesQuery;

    /**
     * The session goes only to the base class; no field keeps it here.
     */
    public CheckFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only fileType and contentType are NOT NULL; every other non-key column accepts NULL,
        // matching the isNull checks in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: fileId
                "\"C_ID\" INTEGER," + // 1: c_id
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 2: fileType
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 4: contentType
                "\"SHOOT_TIME\" INTEGER," + // 5: shootTime
                "\"POSITION\" TEXT," + // 6: position
                "\"PHOTOGRAPHER\" TEXT);"); // 7: photographer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckFile entity) {
        // Cleared first because null fields are skipped, not bound; without it a value from an
        // earlier binding would be written in their place.
        stmt.clearBindings();
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            // An unset fileId leaves index 1 unbound, so SQLite assigns the next AUTOINCREMENT
            // key.
            stmt.bindLong(1, fileId);
        }
 
        Long c_id = entity.getC_id();
        if (c_id != null) {
            // A null c_id stores NULL, leaving the file unlinked.
            stmt.bindLong(2, c_id);
        }
        stmt.bindLong(3, entity.getFileType());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getContentType());
 
        Long shootTime = entity.getShootTime();
        if (shootTime != null) {
            stmt.bindLong(6, shootTime);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String photographer = entity.getPhotographer();
        if (photographer != null) {
            stmt.bindString(8, photographer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckFile entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; changes to
        // columns must be made in both.
        stmt.clearBindings();
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }
 
        Long c_id = entity.getC_id();
        if (c_id != null) {
            stmt.bindLong(2, c_id);
        }
        stmt.bindLong(3, entity.getFileType());
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
        stmt.bindLong(5, entity.getContentType());
 
        Long shootTime = entity.getShootTime();
        if (shootTime != null) {
            stmt.bindLong(6, shootTime);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String photographer = entity.getPhotographer();
        if (photographer != null) {
            stmt.bindString(8, photographer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key comes back as null; offset is the index of this entity's first column in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CheckFile readEntity(Cursor cursor, int offset) {
        // Reads the eight columns offset+0 to offset+7 in ordinal order; with offset 0
        // photographer is column 7. Only fileType and contentType are read without an isNull
        // check, since their columns are NOT NULL.
        CheckFile entity = new CheckFile(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fileId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // c_id
            cursor.getInt(offset + 2), // fileType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.getInt(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // shootTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // photographer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CheckFile entity, int offset) {
        // Overwrites every field of the given entity in place using the same mapping.
        entity.setFileId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setC_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFileType(cursor.getInt(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentType(cursor.getInt(offset + 4));
        entity.setShootTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhotographer(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(CheckFile entity, long rowId) {
        // Stores the SQLite row id into fileId so the object carries its key after insert.
        entity.setFileId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CheckFile entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getFileId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the rows with the given c_id; the query is built once and reused. */
    public List<CheckFile> _queryCheck_Files(Long c_id) {
        // Locks this DAO so concurrent first calls cannot both build and assign the query; once
        // built it is reused by every later call.
        synchronized (this) {
            if (check_FilesQuery == null) {
                QueryBuilder<CheckFile> queryBuilder = queryBuilder();
                // eq(null) only sets up a placeholder; the real value is supplied per call as
                // parameter 0.
                queryBuilder.where(Properties.c_id.eq(null));
                check_FilesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not disturb another thread running the same query.
        Query<CheckFile> query = check_FilesQuery.forCurrentThread();
        query.setParameter(0, c_id);
        // Runs the query and returns every matching row; with no match the list is empty.
        return query.list();
    }

}
