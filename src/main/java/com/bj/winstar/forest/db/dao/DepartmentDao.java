package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Department;

import java.util.List;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.c.f;
import org.greenrobot.greendao.c.g;
import org.greenrobot.greendao.c.i;

/**
 * Maps Department to the DEPARTMENT table. The key is the entity's own i_dept_id, stored in "_id",
 * so callers must supply it.
 */
public class DepartmentDao extends a_2<Department, Long> {

    public static final String TABLENAME = "DEPARTMENT";

    private DaoSession daoSession;

    private f<Department> customerQuery;

    public DepartmentDao(org.greenrobot.greendao.b.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the bind indices (position + 1), the cursor offsets
        // (position + offset) and the Properties ordinals. For example, V_CODE is column 3, bound
        // at 4 and read at offset + 3.
        db.a("CREATE TABLE " + constraint + "\"DEPARTMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: i_dept_id
                "\"I_CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: i_customer_id
                "\"I_PARENT_ID\" INTEGER NOT NULL ," + // 2: i_parent_id
                "\"V_CODE\" TEXT," + // 3: v_code
                "\"V_NAME\" TEXT," + // 4: v_name
                "\"V_REMARK\" TEXT," + // 5: v_remark
                "\"D_CREATED\" TEXT," + // 6: d_created
                "\"D_UPDATED\" TEXT," + // 7: d_updated
                "\"V_CUSTOMER_NAME\" TEXT," + // 8: v_customer_name
                "\"I_PARENT_NAME\" TEXT);"); // 9: i_parent_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT\"";
        db.a(sql);
    }

    /** Binds the entity's values to a database statement. */
    @Override
    protected final void a(c stmt, Department entity) {
        stmt.c();
        // The first three columns are NOT NULL and come from primitive getters, so they are always
        // bound. An unset id is written as 0, and two departments with the same id break the
        // primary key.
        stmt.a(1, entity.getI_dept_id());
        stmt.a(2, entity.getI_customer_id());
        stmt.a(3, entity.getI_parent_id());

        // Text columns are bound only when non-null, so a null string leaves its index unbound.
        String v_code = entity.getV_code();
        if (v_code != null) {
            stmt.a(4, v_code);
        }

        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.a(5, v_name);
        }

        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.a(6, v_remark);
        }

        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.a(7, d_created);
        }

        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.a(8, d_updated);
        }

        String v_customer_name = entity.getV_customer_name();
        if (v_customer_name != null) {
            stmt.a(9, v_customer_name);
        }

        String i_parent_name = entity.getI_parent_name();
        if (i_parent_name != null) {
            stmt.a(10, i_parent_name);
        }
    }

    /** Binds the entity's values to an Android SQLite statement. */
    @Override
    protected final void a(SQLiteStatement stmt, Department entity) {
        // Clearing first makes every skipped null string land as SQL NULL. Without it, a reused
        // statement would keep the previous entity's value at that index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getI_dept_id());
        stmt.bindLong(2, entity.getI_customer_id());
        stmt.bindLong(3, entity.getI_parent_id());

        String v_code = entity.getV_code();
        if (v_code != null) {
            stmt.bindString(4, v_code);
        }

        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(5, v_name);
        }

        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(6, v_remark);
        }

        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(7, d_created);
        }

        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(8, d_updated);
        }

        String v_customer_name = entity.getV_customer_name();
        if (v_customer_name != null) {
            stmt.bindString(9, v_customer_name);
        }

        String i_parent_name = entity.getI_parent_name();
        if (i_parent_name != null) {
            stmt.bindString(10, i_parent_name);
        }
    }

    /** Attaches the entity and hands it the DAO session. */
    @Override
    protected final void b(Department entity) {
        super.b(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public Long c(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read without an isNull check, unlike the nullable
        // key in ForestDao.
        return cursor.getLong(offset + 0);
    }

    /** Creates an entity from the cursor row. */
    @Override
    public Department d(Cursor cursor, int offset) {
        // The constructor takes its arguments in column order. With offset 3, for example,
        // i_dept_id is at 3 and v_code at 6.
        Department entity = new Department( //
        cursor.getLong(offset + 0), // i_dept_id
        cursor.getLong(offset + 1), // i_customer_id
        cursor.getLong(offset + 2), // i_parent_id
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_code
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // v_name
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // v_remark
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // d_created
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // d_updated
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // v_customer_name
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // i_parent_name
        );
        return entity;
    }

    /** Updates the entity from the cursor row. */
    @Override
    public void a(Cursor cursor, Department entity, int offset) {
        entity.setI_dept_id(cursor.getLong(offset + 0));
        entity.setI_customer_id(cursor.getLong(offset + 1));
        entity.setI_parent_id(cursor.getLong(offset + 2));
        // The isNull check keeps a SQL NULL as Java null for each text field.
        entity.setV_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setV_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setV_remark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setD_created(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setD_updated(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setV_customer_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setI_parent_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** Stores the row id of a new insert as the entity's key. */
    @Override
    protected final Long a(Department entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY, so the row id of the insert equals the i_dept_id that
        // was bound. Storing it back leaves the entity unchanged.
        entity.setI_dept_id(rowId);
        return rowId;
    }

    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long a(Department entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getI_dept_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean a() {
        return true;
    }

    /** Lists the departments whose customer id equals the given value. */
    public List<Department> queryByCustomerId(long i_customer_id) {
        // Locking on this DAO means concurrent first calls build customerQuery only once. Later
        // calls skip the build.
        synchronized (this) {
            if (customerQuery == null) {
                g<Department> queryBuilder = f();
                queryBuilder.a(Properties.customerId.a((Object) null), new i[0]);
                customerQuery = queryBuilder.a();
            }
        }
        f<Department> query = customerQuery.b();
        // Position 0 is the one customer-id condition the cached query was built with. Each call
        // supplies its own id there.
        query.c(0, i_customer_id);
        return query.c();
    }

    public static class Properties {

        /**
         * Ordinals 0–9 follow the createTable column order. Only deptId is flagged as the key, and
         * it maps to "_id".
         */
        public final static org.greenrobot.greendao.f deptId = new org.greenrobot.greendao.f(0, long.class, "i_dept_id", true,
                "_id");

        public final static org.greenrobot.greendao.f customerId = new org.greenrobot.greendao.f(1, long.class, "i_customer_id",
                false, "I_CUSTOMER_ID");

        public final static org.greenrobot.greendao.f parentId = new org.greenrobot.greendao.f(2, long.class, "i_parent_id",
                false, "I_PARENT_ID");

        public final static org.greenrobot.greendao.f code = new org.greenrobot.greendao.f(3, String.class, "v_code",
                false, "V_CODE");

        public final static org.greenrobot.greendao.f name = new org.greenrobot.greendao.f(4, String.class, "v_name",
                false, "V_NAME");

        public final static org.greenrobot.greendao.f remark = new org.greenrobot.greendao.f(5, String.class, "v_remark",
                false, "V_REMARK");

        public final static org.greenrobot.greendao.f created = new org.greenrobot.greendao.f(6, String.class, "d_created",
                false, "D_CREATED");

        public final static org.greenrobot.greendao.f updated = new org.greenrobot.greendao.f(7, String.class, "d_updated",
                false, "D_UPDATED");

        public final static org.greenrobot.greendao.f customerName = new org.greenrobot.greendao.f(8, String.class,
                "v_customer_name", false, "V_CUSTOMER_NAME");

        /**
         * The column is TEXT and the type is String, despite the "i_" prefix used elsewhere for
         * integer columns.
         */
        public final static org.greenrobot.greendao.f parentName = new org.greenrobot.greendao.f(9, String.class,
                "i_parent_name", false, "I_PARENT_NAME");

    }

}
