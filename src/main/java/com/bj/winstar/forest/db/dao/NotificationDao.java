/*
 * Maps Notification objects to the NOTIFICATION table through greenDAO's AbstractDao. bindValues
 * writes an entity's eight fields into a reused statement, readEntity builds or refills an entity
 * from a cursor, and updateKeyAfterInsert copies the new row id back after an insert. The three
 * text columns may be NULL, and the boolean status is stored as an integer.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Notification;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;

/**
 * DAO for NOTIFICATION. Column order 0 to 7 must match across Properties, createTable, bindValues,
 * and both readEntity overloads.
 */
public class NotificationDao extends AbstractDao<Notification, Long> {
    /**
     * createTable and dropTable quote this name literally, so a rename must change all three.
     */
    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long so a notification without an id can be inserted and receive one.
         */
        public final static org.greenrobot.greendao.Property notificationId = new org.greenrobot.greendao.Property(0, Long.class, "notificationId", true, "_id");
        public final static org.greenrobot.greendao.Property userId = new org.greenrobot.greendao.Property(1, long.class, "user_id", false, "USER_ID");
        public final static org.greenrobot.greendao.Property timestamp = new org.greenrobot.greendao.Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(3, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property details = new org.greenrobot.greendao.Property(4, String.class, "details", false, "DETAILS");
        public final static org.greenrobot.greendao.Property type = new org.greenrobot.greendao.Property(5, int.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property url = new org.greenrobot.greendao.Property(6, String.class, "url", false, "URL");
        /**
         * A Java boolean kept in an INTEGER column: bindValues writes 1 or 0, and readEntity maps
         * any nonzero value to true.
         */
        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(7, boolean.class, "status", false, "STATUS");
    }

    public NotificationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table and its rows are left as they are.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so inserting with a NULL id still gets
        // a row id, but SQLite may hand out again the id of a deleted row that held the highest
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: notificationId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"TITLE\" TEXT," + // 3: title
                "\"DETAILS\" TEXT," + // 4: details
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"URL\" TEXT," + // 6: url
                "\"STATUS\" INTEGER NOT NULL );"); // 7: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // The statement is reused, so clearing makes a null title, details or url bind as SQL NULL
        // instead of keeping the previous notification's text.
        stmt.clearBindings();

        Long notificationId = entity.getNotificationId();
        // A null id leaves slot 1 NULL so SQLite assigns the row id; slots are column index plus
        // one, e.g. url at column 6 binds to slot 7.
        if (notificationId != null) {
            stmt.bindLong(1, notificationId);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTimestamp());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(5, details);
        }
        stmt.bindLong(6, entity.getType());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getStatus() ? 1L : 0L);
    }

    /**
     * Same bindings for the platform statement type; keep identical to the overload above.
     */
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        stmt.clearBindings();

        Long notificationId = entity.getNotificationId();
        if (notificationId != null) {
            stmt.bindLong(1, notificationId);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getTimestamp());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(5, details);
        }
        stmt.bindLong(6, entity.getType());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
        stmt.bindLong(8, entity.getStatus() ? 1L : 0L);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a fresh Notification; at offset 0 title comes from column 3, and a stored status of 1
     * becomes true while 0 becomes false.
     */
    public Notification readEntity(Cursor cursor, int offset) {
        Notification entity = new Notification( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // notificationId
                cursor.getLong(offset + 1), // user_id
                cursor.getLong(offset + 2), // timestamp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // details
                cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
                cursor.getShort(offset + 7) != 0 // status
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, reading the same positions as the constructor
     * overload.
     */
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        entity.setNotificationId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.getShort(offset + 7) != 0);
    }

    /**
     * For an INTEGER PRIMARY KEY column the row id is the _id value, so writing it back lets later
     * updates and deletes find the row.
     */
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        entity.setNotificationId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one never inserted.
     */
    public Long getKey(Notification entity) {
        if (entity != null) {
            return entity.getNotificationId();
        } else {
            return null;
        }
    }

}
