/*
 * Maps Forest_Task objects to rows of the FOREST__TASK table for the greenDAO base class, which
 * calls the hooks here when it inserts, loads, refreshes and keys entities. Column order is fixed
 * in three places that must agree: the Property ordinals, the CREATE TABLE column list, and the
 * 1-based bind indexes, where each bind index is the ordinal plus one. Nullable wrapper and String
 * fields map to nullable columns and are skipped when null. Primitive fields map to NOT NULL
 * columns and are always bound. The groups id list passes through a LongListConverter on both
 * write and read, and three lazily built, cached queries select rows by customer, department or
 * user id.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Forest_Task;
import com.bj.winstar.forest.db.helper.LongListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FOREST__TASK".
*/
public class Forest_TaskDao extends AbstractDao<Forest_Task, Long> {

    /**
     * Table name used by the base class; it must match the quoted name in the createTable and
     * dropTable SQL.
     */
    public static final String TABLENAME = "FOREST__TASK";

    /**
     * Properties of entity Forest_Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 22 and give each column's cursor position relative to offset;
         * taskId is the only primary key and is stored in the "_id" column.
         */
        public final static Property taskId = new Property(0, Long.class, "task_id", true, "_id");
        public final static Property iOrigin = new Property(1, int.class, "i_origin", false, "I_ORIGIN");
        public final static Property vOriginId = new Property(2, String.class, "v_origin_id", false, "V_ORIGIN_ID");
        public final static Property platformId = new Property(3, long.class, "platform_id", false, "PLATFORM_ID");
        public final static Property iCustomerId = new Property(4, long.class, "i_customer_id", false, "I_CUSTOMER_ID");
        public final static Property iDeptId = new Property(5, long.class, "i_dept_id", false, "I_DEPT_ID");
        public final static Property userId = new Property(6, long.class, "user_id", false, "USER_ID");
        public final static Property groups = new Property(7, String.class, "groups", false, "GROUPS");
        public final static Property dStart = new Property(8, String.class, "d_start", false, "D_START");
        public final static Property dEnd = new Property(9, String.class, "d_end", false, "D_END");
        /**
         * iExeCount, iInterval, iRouteId and iFeatureType use Integer so they can hold null,
         * unlike the int-typed okExeCount, iType and vStatus, whose columns are NOT NULL.
         */
        public final static Property iExeCount = new Property(10, Integer.class, "i_exe_count", false, "I_EXE_COUNT");
        public final static Property okExeCount = new Property(11, int.class, "ok_exe_count", false, "OK_EXE_COUNT");
        public final static Property iInterval = new Property(12, Integer.class, "i_interval", false, "I_INTERVAL");
        public final static Property iType = new Property(13, int.class, "i_type", false, "I_TYPE");
        public final static Property vName = new Property(14, String.class, "v_name", false, "V_NAME");
        public final static Property vRemark = new Property(15, String.class, "v_remark", false, "V_REMARK");
        public final static Property vStatus = new Property(16, int.class, "v_status", false, "V_STATUS");
        public final static Property dCreated = new Property(17, String.class, "d_created", false, "D_CREATED");
        public final static Property dUpdated = new Property(18, String.class, "d_updated", false, "D_UPDATED");
        /**
         * A boolean stored in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property isSubmit = new Property(19, boolean.class, "isSubmit", false, "IS_SUBMIT");
        public final static Property iRouteId = new Property(20, Integer.class, "i_route_id", false, "I_ROUTE_ID");
        public final static Property route = new Property(21, String.class, "route", false, "ROUTE");
        public final static Property iFeatureType = new Property(22, Integer.class, "i_feature_type", false, "I_FEATURE_TYPE");
    }

    /**
     * Turns the groups list into the String stored in GROUPS and back again; this one instance
     * serves every bind and read in this DAO.
     */
    private final LongListConverter groupsConverter = new LongListConverter();
    /**
     * Session passed to the constructor, kept so that attachEntity can hand it to each attached
     * entity.
     */
    private DaoSession daoSession;

    /**
     * Each cached query is built on the first call of its query method and reused afterwards.
     */
    private Query<Forest_Task> customerQuery;
    private Query<Forest_Task> deptQuery;
    private Query<Forest_Task> userQuery;

    public Forest_TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there; with
        // false, creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Property ordinals, because readEntity reads position offset
        // + ordinal and bindValues binds position ordinal + 1. AUTOINCREMENT on "_id" lets SQLite
        // pick the key when an insert binds NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"FOREST__TASK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: task_id
                "\"I_ORIGIN\" INTEGER NOT NULL ," + // 1: i_origin
                "\"V_ORIGIN_ID\" TEXT," + // 2: v_origin_id
                "\"PLATFORM_ID\" INTEGER NOT NULL ," + // 3: platform_id
                "\"I_CUSTOMER_ID\" INTEGER NOT NULL ," + // 4: i_customer_id
                "\"I_DEPT_ID\" INTEGER NOT NULL ," + // 5: i_dept_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: user_id
                "\"GROUPS\" TEXT," + // 7: groups
                "\"D_START\" TEXT," + // 8: d_start
                "\"D_END\" TEXT," + // 9: d_end
                "\"I_EXE_COUNT\" INTEGER," + // 10: i_exe_count
                "\"OK_EXE_COUNT\" INTEGER NOT NULL ," + // 11: ok_exe_count
                "\"I_INTERVAL\" INTEGER," + // 12: i_interval
                "\"I_TYPE\" INTEGER NOT NULL ," + // 13: i_type
                "\"V_NAME\" TEXT," + // 14: v_name
                "\"V_REMARK\" TEXT," + // 15: v_remark
                "\"V_STATUS\" INTEGER NOT NULL ," + // 16: v_status
                "\"D_CREATED\" TEXT," + // 17: d_created
                "\"D_UPDATED\" TEXT," + // 18: d_updated
                "\"IS_SUBMIT\" INTEGER NOT NULL ," + // 19: isSubmit
                "\"I_ROUTE_ID\" INTEGER," + // 20: i_route_id
                "\"ROUTE\" TEXT," + // 21: route
                "\"I_FEATURE_TYPE\" INTEGER);"); // 22: i_feature_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL fail; with it, the
        // call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOREST__TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Forest_Task entity) {
        // Clearing comes first because the statement may be reused across entities. A null field
        // is simply not bound, so it must fall back to NULL rather than keep the previous entity's
        // value.
        stmt.clearBindings();

        // A null task_id leaves "_id" as NULL, so an insert gets a fresh key from SQLite, which
        // updateKeyAfterInsert then copies back into the entity.
        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(1, task_id);
        }
        // Primitive getters cannot return null, so these fill NOT NULL columns without a check.
        stmt.bindLong(2, entity.getI_origin());

        String v_origin_id = entity.getV_origin_id();
        if (v_origin_id != null) {
            stmt.bindString(3, v_origin_id);
        }
        stmt.bindLong(4, entity.getPlatform_id());
        stmt.bindLong(5, entity.getI_customer_id());
        stmt.bindLong(6, entity.getI_dept_id());
        stmt.bindLong(7, entity.getUser_id());

        List<Long> groups = entity.getGroups();
        if (groups != null) {
            // Only the converter's String output is stored; a null list is left unbound and
            // becomes NULL instead of being converted.
            stmt.bindString(8, groupsConverter.convertToDatabaseValue(groups));
        }

        String d_start = entity.getD_start();
        if (d_start != null) {
            stmt.bindString(9, d_start);
        }

        String d_end = entity.getD_end();
        if (d_end != null) {
            stmt.bindString(10, d_end);
        }

        Integer i_exe_count = entity.getI_exe_count();
        if (i_exe_count != null) {
            stmt.bindLong(11, i_exe_count);
        }
        stmt.bindLong(12, entity.getOk_exe_count());

        Integer i_interval = entity.getI_interval();
        if (i_interval != null) {
            stmt.bindLong(13, i_interval);
        }
        stmt.bindLong(14, entity.getI_type());

        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(15, v_name);
        }

        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(16, v_remark);
        }
        stmt.bindLong(17, entity.getV_status());

        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(18, d_created);
        }

        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(19, d_updated);
        }
        // true binds 1 and false binds 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(20, entity.getIsSubmit() ? 1L: 0L);

        Integer i_route_id = entity.getI_route_id();
        if (i_route_id != null) {
            stmt.bindLong(21, i_route_id);
        }

        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(22, route);
        }

        Integer i_feature_type = entity.getI_feature_type();
        if (i_feature_type != null) {
            // Index 23 is the last parameter, matching ordinal 22 of iFeatureType in the CREATE
            // TABLE list.
            stmt.bindLong(23, i_feature_type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Forest_Task entity) {
        // Same bindings as the DatabaseStatement overload but for a raw Android SQLiteStatement;
        // any column change must be made in both so they stay in step.
        stmt.clearBindings();

        Long task_id = entity.getTask_id();
        if (task_id != null) {
            stmt.bindLong(1, task_id);
        }
        stmt.bindLong(2, entity.getI_origin());

        String v_origin_id = entity.getV_origin_id();
        if (v_origin_id != null) {
            stmt.bindString(3, v_origin_id);
        }
        stmt.bindLong(4, entity.getPlatform_id());
        stmt.bindLong(5, entity.getI_customer_id());
        stmt.bindLong(6, entity.getI_dept_id());
        stmt.bindLong(7, entity.getUser_id());

        List<Long> groups = entity.getGroups();
        if (groups != null) {
            stmt.bindString(8, groupsConverter.convertToDatabaseValue(groups));
        }

        String d_start = entity.getD_start();
        if (d_start != null) {
            stmt.bindString(9, d_start);
        }

        String d_end = entity.getD_end();
        if (d_end != null) {
            stmt.bindString(10, d_end);
        }

        Integer i_exe_count = entity.getI_exe_count();
        if (i_exe_count != null) {
            stmt.bindLong(11, i_exe_count);
        }
        stmt.bindLong(12, entity.getOk_exe_count());

        Integer i_interval = entity.getI_interval();
        if (i_interval != null) {
            stmt.bindLong(13, i_interval);
        }
        stmt.bindLong(14, entity.getI_type());

        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(15, v_name);
        }

        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(16, v_remark);
        }
        stmt.bindLong(17, entity.getV_status());

        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(18, d_created);
        }

        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(19, d_updated);
        }
        stmt.bindLong(20, entity.getIsSubmit() ? 1L: 0L);

        Integer i_route_id = entity.getI_route_id();
        if (i_route_id != null) {
            stmt.bindLong(21, i_route_id);
        }

        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(22, route);
        }

        Integer i_feature_type = entity.getI_feature_type();
        if (i_feature_type != null) {
            stmt.bindLong(23, i_feature_type);
        }
    }

    @Override
    protected final void attachEntity(Forest_Task entity) {
        // The base class attaches the entity first, then the entity receives the session this DAO
        // was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so a NULL "_id" yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Forest_Task readEntity(Cursor cursor, int offset) {
        // Each value is read from column offset + ordinal, so with offset 3, task_id comes from
        // column 3 and i_feature_type from column 25. Nullable columns are checked with isNull
        // first so that NULL becomes a Java null, while NOT NULL columns are read directly.
        Forest_Task entity = new Forest_Task(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // task_id
            cursor.getInt(offset + 1), // i_origin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // v_origin_id
            cursor.getLong(offset + 3), // platform_id
            cursor.getLong(offset + 4), // i_customer_id
            cursor.getLong(offset + 5), // i_dept_id
            cursor.getLong(offset + 6), // user_id
            cursor.isNull(offset + 7) ? null : groupsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // groups
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // d_start
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // d_end
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // i_exe_count
            cursor.getInt(offset + 11), // ok_exe_count
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // i_interval
            cursor.getInt(offset + 13), // i_type
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // v_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // v_remark
            cursor.getInt(offset + 16), // v_status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // d_created
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // d_updated
            cursor.getShort(offset + 19) != 0, // isSubmit
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // i_route_id
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // route
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22) // i_feature_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Forest_Task entity, int offset) {
        // Overwrites every field of an existing entity from the current row, using the same
        // positions and null rules as the constructing readEntity.
        entity.setTask_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setI_origin(cursor.getInt(offset + 1));
        entity.setV_origin_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatform_id(cursor.getLong(offset + 3));
        entity.setI_customer_id(cursor.getLong(offset + 4));
        entity.setI_dept_id(cursor.getLong(offset + 5));
        entity.setUser_id(cursor.getLong(offset + 6));
        entity.setGroups(cursor.isNull(offset + 7) ? null : groupsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setD_start(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setD_end(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setI_exe_count(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setOk_exe_count(cursor.getInt(offset + 11));
        entity.setI_interval(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setI_type(cursor.getInt(offset + 13));
        entity.setV_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setV_remark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setV_status(cursor.getInt(offset + 16));
        entity.setD_created(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setD_updated(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsSubmit(cursor.getShort(offset + 19) != 0);
        entity.setI_route_id(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setRoute(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setI_feature_type(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
     }

    @Override
    protected final Long updateKeyAfterInsert(Forest_Task entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later getKey calls and
        // updates use it.
        entity.setTask_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Forest_Task entity) {
        // Returns null both for a null entity and for one whose task_id is still unset, as before
        // its first insert.
        if(entity != null) {
            return entity.getTask_id();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base class that entities of this table can be updated.
        return true;
    }

    /** Returns the tasks with the given customer id. */
    public List<Forest_Task> _queryCustomer_Fts(long iCustomerId) {
        // The lock lets only one thread build and store customerQuery; later calls find it already
        // set and skip the build.
        synchronized (this) {
            if (customerQuery == null) {
                QueryBuilder<Forest_Task> queryBuilder = queryBuilder();
                // eq((Object)null) only reserves parameter 0; the real id is set on each call
                // below.
                queryBuilder.where(Properties.iCustomerId.eq((Object)null));
                customerQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting
        // parameter 0 here does not disturb a call running on another thread.
        Query<Forest_Task> query = customerQuery.forCurrentThread();
        query.setParameter(0, iCustomerId);
        // Runs the query and loads every matching row; when nothing matches, the list is empty.
        return query.list();
    }

    /** Returns the tasks with the given department id. */
    public List<Forest_Task> _querySection_Fts(long iDeptId) {
        // Same lazy build as _queryCustomer_Fts, but it filters on I_DEPT_ID and caches the result
        // in deptQuery.
        synchronized (this) {
            if (deptQuery == null) {
                QueryBuilder<Forest_Task> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.iDeptId.eq((Object)null));
                deptQuery = queryBuilder.build();
            }
        }
        Query<Forest_Task> query = deptQuery.forCurrentThread();
        query.setParameter(0, iDeptId);
        return query.list();
    }

    /** Returns the tasks with the given user id. */
    public List<Forest_Task> queryByUserId(long userId) {
        // Same pattern again on USER_ID, cached in userQuery.
        synchronized (this) {
            if (userQuery == null) {
                QueryBuilder<Forest_Task> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.userId.eq((Object)null));
                userQuery = queryBuilder.build();
            }
        }
        Query<Forest_Task> query = userQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
