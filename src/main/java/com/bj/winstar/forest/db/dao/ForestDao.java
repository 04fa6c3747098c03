/*
 * Maps Forest records to rows of the FOREST SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity's fields
 * into a statement by position, and the readEntity overloads read them back from a cursor at those
 * same positions. Properties lists the same columns by ordinal. Unlike DEPARTMENT, the key may be
 * null before insert, in which case SQLite assigns it and updateKeyAfterInsert copies it back. One
 * query by task id is built once and then reused with a new parameter on each call.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Forest;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ForestDao extends AbstractDao<Forest, Long> {

    public static final String TABLENAME = "FOREST";

    /**
     * Kept so attachEntity can hand the session to every Forest this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Null until the first call of _queryForest_Task_Forests builds it; reused after that.
     */
    private Query<Forest> taskQuery;

    public ForestDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With the IF NOT EXISTS clause, calling this on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column n of this list is bound at index n+1 and read at cursor offset+n. This order must
        // stay in step with both bindValues overloads, both readEntity overloads and the Property
        // ordinals. Every column except _id and F_REMARK is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FOREST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: f_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"F_REMARK\" TEXT," + // 2: f_remark
                "\"F_STATUS\" INTEGER NOT NULL ," + // 3: f_status
                "\"TASK_ID\" INTEGER NOT NULL ," + // 4: task_id
                "\"F_UP\" REAL NOT NULL ," + // 5: f_up
                "\"F_DOWN\" REAL NOT NULL ," + // 6: f_down
                "\"F_ODO\" REAL NOT NULL ," + // 7: f_odo
                "\"FIRST_POINT_TIME\" INTEGER NOT NULL ," + // 8: firstPointTime
                "\"LAST_POINT_TIME\" INTEGER NOT NULL ," + // 9: lastPointTime
                "\"MOVING_TIME\" INTEGER NOT NULL ," + // 10: movingTime
                "\"F_START_TIME\" INTEGER NOT NULL ," + // 11: f_start_time
                "\"F_END_TIME\" INTEGER NOT NULL ," + // 12: f_end_time
                "\"IS_SUBMIT\" INTEGER NOT NULL );"); // 13: isSubmit
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOREST\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to a database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Forest entity) {
        // Statements are reused across entities. Without this, a null key or remark would keep the
        // value bound for the previous entity.
        stmt.clearBindings();

        // A null key leaves index 1 unbound, so NULL is inserted and the AUTOINCREMENT column gets
        // a new id from SQLite.
        Long f_id = entity.getF_id();
        if (f_id != null) {
            stmt.bindLong(1, f_id);
        }
        stmt.bindLong(2, entity.getUser_id());

        // A null remark is left unbound and stored as NULL. F_REMARK is the only nullable column
        // besides the key.
        String f_remark = entity.getF_remark();
        if (f_remark != null) {
            stmt.bindString(3, f_remark);
        }
        // The remaining fields are bound without null checks, matching their NOT NULL columns. The
        // three doubles go through bindDouble into REAL columns.
        stmt.bindLong(4, entity.getF_status());
        stmt.bindLong(5, entity.getTask_id());
        stmt.bindDouble(6, entity.getF_up());
        stmt.bindDouble(7, entity.getF_down());
        stmt.bindDouble(8, entity.getF_odo());
        stmt.bindLong(9, entity.getFirstPointTime());
        stmt.bindLong(10, entity.getLastPointTime());
        stmt.bindLong(11, entity.getMovingTime());
        stmt.bindLong(12, entity.getF_start_time());
        stmt.bindLong(13, entity.getF_end_time());
        stmt.bindLong(14, entity.getIsSubmit());
    }

    /** Binds the entity's values to an Android SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Forest entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // overloads must keep identical indexes.
        stmt.clearBindings();

        Long f_id = entity.getF_id();
        if (f_id != null) {
            stmt.bindLong(1, f_id);
        }
        stmt.bindLong(2, entity.getUser_id());

        String f_remark = entity.getF_remark();
        if (f_remark != null) {
            stmt.bindString(3, f_remark);
        }
        stmt.bindLong(4, entity.getF_status());
        stmt.bindLong(5, entity.getTask_id());
        stmt.bindDouble(6, entity.getF_up());
        stmt.bindDouble(7, entity.getF_down());
        stmt.bindDouble(8, entity.getF_odo());
        stmt.bindLong(9, entity.getFirstPointTime());
        stmt.bindLong(10, entity.getLastPointTime());
        stmt.bindLong(11, entity.getMovingTime());
        stmt.bindLong(12, entity.getF_start_time());
        stmt.bindLong(13, entity.getF_end_time());
        stmt.bindLong(14, entity.getIsSubmit());
    }

    /** Attaches the entity and hands it the DAO session. */
    @Override
    protected final void attachEntity(Forest entity) {
        super.attachEntity(entity);
        // Gives the entity the session passed to the constructor.
        entity.__setDaoSession(daoSession);
    }

    /** Reads the primary key at the given cursor offset, or null if it is unset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, for example a row position with no key. The
        // offset shifts the read, so offset 14 reads column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** Creates an entity from the cursor row. */
    @Override
    public Forest readEntity(Cursor cursor, int offset) {
        // Only the key and the remark are checked with isNull. The other columns are NOT NULL and
        // are read directly: getInt for status and submit, getDouble for the three REAL columns,
        // and getLong for the rest.
        Forest entity = new Forest( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // f_id
        cursor.getLong(offset + 1), // user_id
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // f_remark
        cursor.getInt(offset + 3), // f_status
        cursor.getLong(offset + 4), // task_id
        cursor.getDouble(offset + 5), // f_up
        cursor.getDouble(offset + 6), // f_down
        cursor.getDouble(offset + 7), // f_odo
        cursor.getLong(offset + 8), // firstPointTime
        cursor.getLong(offset + 9), // lastPointTime
        cursor.getLong(offset + 10), // movingTime
        cursor.getLong(offset + 11), // f_start_time
        cursor.getLong(offset + 12), // f_end_time
        cursor.getInt(offset + 13) // isSubmit
        );
        return entity;
    }

    /** Updates the entity from the cursor row. */
    @Override
    public void readEntity(Cursor cursor, Forest entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor form above.
        entity.setF_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setF_remark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setF_status(cursor.getInt(offset + 3));
        entity.setTask_id(cursor.getLong(offset + 4));
        entity.setF_up(cursor.getDouble(offset + 5));
        entity.setF_down(cursor.getDouble(offset + 6));
        entity.setF_odo(cursor.getDouble(offset + 7));
        entity.setFirstPointTime(cursor.getLong(offset + 8));
        entity.setLastPointTime(cursor.getLong(offset + 9));
        entity.setMovingTime(cursor.getLong(offset + 10));
        entity.setF_start_time(cursor.getLong(offset + 11));
        entity.setF_end_time(cursor.getLong(offset + 12));
        entity.setIsSubmit(cursor.getInt(offset + 13));
    }

    /** Stores the row id of a new insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(Forest entity, long rowId) {
        // Copies the id SQLite chose into the entity. Example: inserting with a null key into a
        // table whose largest id so far is 9 usually yields rowId 10, and f_id becomes 10.
        entity.setF_id(rowId);
        return rowId;
    }

    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(Forest entity) {
        // A null entity yields null, and an entity not yet inserted also yields its null f_id.
        if (entity != null) {
            return entity.getF_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing Forest instances may be changed in place.
        return true;
    }

    /** Lists the forest records whose task id equals the given value. */
    public List<Forest> _queryForest_Task_Forests(long task_id) {
        // Locking makes sure only one thread builds and stores taskQuery.
        synchronized (this) {
            if (taskQuery == null) {
                QueryBuilder<Forest> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills with the real
                // task id.
                queryBuilder.where(Properties.taskId.eq((Object) null));
                taskQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting its parameter does
        // not disturb calls on other threads. Example: 3 lists every row with TASK_ID = 3, or an
        // empty list if there are none.
        Query<Forest> query = taskQuery.forCurrentThread();
        query.setParameter(0, task_id);
        return query.list();
    }

    /**
     * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a column
     * name. The ordinal must equal the column's position in createTable.
     */
    public static class Properties {

        /**
         * Typed as Long rather than long because the key can be null before insert. This is the
         * only Property flagged as primary key.
         */
        public final static org.greenrobot.greendao.Property forestId = new org.greenrobot.greendao.Property(0, Long.class, "f_id", true,
                "_id");

        public final static org.greenrobot.greendao.Property userId = new org.greenrobot.greendao.Property(1, long.class, "user_id", false,
                "USER_ID");

        public final static org.greenrobot.greendao.Property remark = new org.greenrobot.greendao.Property(2, String.class, "f_remark",
                false, "F_REMARK");

        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(3, int.class, "f_status", false,
                "F_STATUS");

        public final static org.greenrobot.greendao.Property taskId = new org.greenrobot.greendao.Property(4, long.class, "task_id", false,
                "TASK_ID");

        public final static org.greenrobot.greendao.Property up = new org.greenrobot.greendao.Property(5, double.class, "f_up", false,
                "F_UP");

        public final static org.greenrobot.greendao.Property down = new org.greenrobot.greendao.Property(6, double.class, "f_down", false,
                "F_DOWN");

        public final static org.greenrobot.greendao.Property odo = new org.greenrobot.greendao.Property(7, double.class, "f_odo", false,
                "F_ODO");

        public final static org.greenrobot.greendao.Property firstPointTime = new org.greenrobot.greendao.Property(8, long.class,
                "firstPointTime", false, "FIRST_POINT_TIME");

        public final static org.greenrobot.greendao.Property lastPointTime = new org.greenrobot.greendao.Property(9, long.class,
                "lastPointTime", false, "LAST_POINT_TIME");

        public final static org.greenrobot.greendao.Property movingTime = new org.greenrobot.greendao.Property(10, long.class, "movingTime",
                false, "MOVING_TIME");

        public final static org.greenrobot.greendao.Property startTime = new org.greenrobot.greendao.Property(11, long.class, "f_start_time",
                false, "F_START_TIME");

        public final static org.greenrobot.greendao.Property endTime = new org.greenrobot.greendao.Property(12, long.class, "f_end_time",
                false, "F_END_TIME");

        /**
         * The submit flag is an int, matching the getInt read and the bindLong write above.
         */
        public final static org.greenrobot.greendao.Property submit = new org.greenrobot.greendao.Property(13, int.class, "isSubmit", false,
                "IS_SUBMIT");

    }

}
