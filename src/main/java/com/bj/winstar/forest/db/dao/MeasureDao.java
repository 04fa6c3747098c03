/*
 * Maps Measure objects to and from the MEASURE table through greenDAO's AbstractDao, whose generic
 * insert, load and update paths call the bind, read and key hooks defined here. On a write,
 * bindValues copies entity fields into a reused statement, and on insert updateKeyAfterInsert
 * copies the new row id back into the entity. On a read, readEntity builds or refills an entity
 * from a cursor, and attachEntity then hands it the session. queryByUserId lists every measure of
 * one user; its query is compiled once and then copied per thread.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Measure;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * DAO for the MEASURE table. Column order 0 to 9 is shared by Properties, createTable, both
 * bindValues overloads and both readEntity overloads. Changing it in one place without the others
 * shifts every later field.
 */
public class MeasureDao extends AbstractDao<Measure, Long> {
    /**
     * Table name; createTable and dropTable quote the same name literally instead of using this
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "MEASURE";
    /**
     * Null until the first queryByUserId call, which builds it under the DAO lock; every later
     * call reuses it.
     */
    private Query<Measure> userMeasuresQuery;
    /**
     * Kept from the constructor so attachEntity can pass it on to each entity this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity Measure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the key; it is a boxed Long so a measure that has not been saved can carry
         * null and receive its id from the database.
         */
        public final static org.greenrobot.greendao.Property measureId = new org.greenrobot.greendao.Property(0, Long.class, "m_id", true, "_id");
        public final static org.greenrobot.greendao.Property userId = new org.greenrobot.greendao.Property(1, long.class, "user_id", false, "USER_ID");
        public final static org.greenrobot.greendao.Property startTime = new org.greenrobot.greendao.Property(2, long.class, "m_start_time", false, "M_START_TIME");
        public final static org.greenrobot.greendao.Property endTime = new org.greenrobot.greendao.Property(3, long.class, "m_end_time", false, "M_END_TIME");
        /**
         * Only nullable column of the ten; every other column is NOT NULL and is read back without
         * an isNull check.
         */
        public final static org.greenrobot.greendao.Property area = new org.greenrobot.greendao.Property(4, String.class, "m_area", false, "M_AREA");
        public final static org.greenrobot.greendao.Property firstPointTime = new org.greenrobot.greendao.Property(5, long.class, "firstPointTime", false, "FIRST_POINT_TIME");
        public final static org.greenrobot.greendao.Property lastPointTime = new org.greenrobot.greendao.Property(6, long.class, "lastPointTime", false, "LAST_POINT_TIME");
        public final static org.greenrobot.greendao.Property movingTime = new org.greenrobot.greendao.Property(7, long.class, "movingTime", false, "MOVING_TIME");
        public final static org.greenrobot.greendao.Property odo = new org.greenrobot.greendao.Property(8, double.class, "m_odo", false, "M_ODO");
        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(9, int.class, "m_status", false, "M_STATUS");
    }

    public MeasureDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running against a database that already has the table leaves the
        // table and its rows untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: measureId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"M_START_TIME\" INTEGER NOT NULL ," + // 2: startTime
                "\"M_END_TIME\" INTEGER NOT NULL ," + // 3: endTime
                "\"M_AREA\" TEXT," + // 4: area
                "\"FIRST_POINT_TIME\" INTEGER NOT NULL ," + // 5: firstPointTime
                "\"LAST_POINT_TIME\" INTEGER NOT NULL ," + // 6: lastPointTime
                "\"MOVING_TIME\" INTEGER NOT NULL ," + // 7: movingTime
                "\"M_ODO\" REAL NOT NULL ," + // 8: odo
                "\"M_STATUS\" INTEGER NOT NULL );"); // 9: status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURE\"";
        db.execSQL(sql);
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected final void bindValues(DatabaseStatement stmt, Measure entity) {
        // The statement is reused across entities, so clearing first makes any slot skipped below
        // (null id or null area) bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long measureId = entity.getM_id();
        // A new measure leaves slot 1 NULL so AUTOINCREMENT picks the id; bind slots are column
        // index plus one, e.g. area at column 4 binds to slot 5.
        if (measureId != null) {
            stmt.bindLong(1, measureId);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getM_start_time());
        stmt.bindLong(4, entity.getM_end_time());

        String area = entity.getM_area();
        if (area != null) {
            stmt.bindString(5, area);
        }
        stmt.bindLong(6, entity.getFirstPointTime());
        stmt.bindLong(7, entity.getLastPointTime());
        stmt.bindLong(8, entity.getMovingTime());
        // odo is this table's only REAL column; status is an int widened to long for binding.
        stmt.bindDouble(9, entity.getM_odo());
        stmt.bindLong(10, entity.getM_status());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement type; the
     * two must stay identical.
     */
    protected final void bindValues(SQLiteStatement stmt, Measure entity) {
        stmt.clearBindings();

        Long measureId = entity.getM_id();
        if (measureId != null) {
            stmt.bindLong(1, measureId);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getM_start_time());
        stmt.bindLong(4, entity.getM_end_time());

        String area = entity.getM_area();
        if (area != null) {
            stmt.bindString(5, area);
        }
        stmt.bindLong(6, entity.getFirstPointTime());
        stmt.bindLong(7, entity.getLastPointTime());
        stmt.bindLong(8, entity.getMovingTime());
        stmt.bindDouble(9, entity.getM_odo());
        stmt.bindLong(10, entity.getM_status());
    }

    /**
     * After the base class has registered the entity, stores this DAO's session on it.
     */
    protected final void attachEntity(Measure entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same code reads a
        // plain row at offset 0 or these columns placed later in a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a fresh Measure from the cursor; with offset 3, for example, the key comes from
     * column 3 and area from column 7.
     */
    public Measure readEntity(Cursor cursor, int offset) {
        Measure entity = new Measure( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // measureId
                cursor.getLong(offset + 1), // userId
                cursor.getLong(offset + 2), // startTime
                cursor.getLong(offset + 3), // endTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // area
                cursor.getLong(offset + 5), // firstPointTime
                cursor.getLong(offset + 6), // lastPointTime
                cursor.getLong(offset + 7), // movingTime
                cursor.getDouble(offset + 8), // odo
                cursor.getInt(offset + 9) // status
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance in place, reading the same positions as the
     * constructor-based overload.
     */
    public void readEntity(Cursor cursor, Measure entity, int offset) {
        entity.setM_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setM_start_time(cursor.getLong(offset + 2));
        entity.setM_end_time(cursor.getLong(offset + 3));
        entity.setM_area(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstPointTime(cursor.getLong(offset + 5));
        entity.setLastPointTime(cursor.getLong(offset + 6));
        entity.setMovingTime(cursor.getLong(offset + 7));
        entity.setM_odo(cursor.getDouble(offset + 8));
        entity.setM_status(cursor.getInt(offset + 9));
    }

    /**
     * Receives SQLite's row id after insert; for an INTEGER PRIMARY KEY column the row id is the
     * _id value, so writing it back lets later updates and deletes find the row.
     */
    protected final Long updateKeyAfterInsert(Measure entity, long rowId) {
        entity.setM_id(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has never been inserted.
     */
    public Long getKey(Measure entity) {
        if (entity != null) {
            return entity.getM_id();
        } else {
            return null;
        }
    }

    public List<Measure> queryByUserId(long userId) {
        // The lock only covers building the shared query, so two threads calling at the same time
        // still build it once.
        synchronized (this) {
            if (userMeasuresQuery == null) {
                org.greenrobot.greendao.query.QueryBuilder<Measure> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.userId.eq((Object) null));
                userMeasuresQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setting parameter 0 here does
        // not change the value another thread is using. For userId 5 the list holds every measure
        // whose USER_ID is 5, in no set order, or is empty if there are none.
        Query<Measure> query = userMeasuresQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
