/*
 * Maps Department objects to rows of the DEPARTMENT SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity's fields
 * into a statement by position, and the readEntity overloads read them back from a cursor at those
 * same positions. Properties describes the same columns by ordinal, so column order is shared by
 * the CREATE statement, the bind indexes, the cursor offsets and the Property ordinals. One query
 * by customer id is built once and then reused with a new parameter on each call.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Department;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DepartmentDao extends AbstractDao<Department, Long> {

    public static final String TABLENAME = "DEPARTMENT";

    /**
     * Kept so attachEntity can hand the session to every Department this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Null until the first call of _queryCustomer_Sections builds it; reused after that.
     */
    private Query<Department> customerQuery;

    public DepartmentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With the IF NOT EXISTS clause, calling this on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column n of this list is bound at index n+1 and read at cursor offset+n, so any column
        // change must be made here, in both bindValues overloads, in both readEntity overloads and
        // in Properties. _id has no AUTOINCREMENT and is NOT NULL, so every insert carries the id
        // taken from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT\" (" + //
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
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT\"";
        db.execSQL(sql);
    }

    /** Binds the entity's values to a database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Department entity) {
        // Statements are reused across entities. Without this, a field that is null now would keep
        // the string bound for the previous entity.
        stmt.clearBindings();
        // The three id columns are bound without a null check because the entity hands them over
        // as long values and the columns are NOT NULL.
        stmt.bindLong(1, entity.getI_dept_id());
        stmt.bindLong(2, entity.getI_customer_id());
        stmt.bindLong(3, entity.getI_parent_id());

        // A null string is left unbound, and an unbound parameter is NULL in SQLite. Example: a
        // null v_code leaves index 4 empty, so V_CODE is stored as NULL.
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

    /** Binds the entity's values to an Android SQLite statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Department entity) {
        // Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // overloads must keep identical indexes.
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
    protected final void attachEntity(Department entity) {
        super.attachEntity(entity);
        // Gives the entity the session passed to the constructor.
        entity.__setDaoSession(daoSession);
    }

    /** Reads the primary key at the given cursor offset. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the row. The offset lets that slice
        // begin later in the row, for example offset 10 reads column 10.
        return cursor.getLong(offset + 0);
    }

    /** Creates an entity from the cursor row. */
    @Override
    public Department readEntity(Cursor cursor, int offset) {
        // Each text column is checked with isNull so NULL becomes Java null rather than a value
        // from getString. The three id columns are NOT NULL and are read directly.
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
    public void readEntity(Cursor cursor, Department entity, int offset) {
        // Fills an existing object in place, using the same offsets as the constructor form above.
        entity.setI_dept_id(cursor.getLong(offset + 0));
        entity.setI_customer_id(cursor.getLong(offset + 1));
        entity.setI_parent_id(cursor.getLong(offset + 2));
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
    protected final Long updateKeyAfterInsert(Department entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite uses it as the rowid. An entity inserted with
        // id 42 gets rowId 42 back here.
        entity.setI_dept_id(rowId);
        return rowId;
    }

    /** Returns the entity's key, or null for a null entity. */
    @Override
    public Long getKey(Department entity) {
        // A null entity yields null instead of throwing.
        if (entity != null) {
            return entity.getI_dept_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that existing Department instances may be changed in place.
        return true;
    }

    /** Lists the departments whose customer id equals the given value. */
    public List<Department> _queryCustomer_Sections(long i_customer_id) {
        // Locking makes sure only one thread builds and stores customerQuery.
        synchronized (this) {
            if (customerQuery == null) {
                QueryBuilder<Department> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills with the real
                // customer id.
                queryBuilder.where(Properties.customerId.eq((Object) null));
                customerQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting its parameter does
        // not disturb calls on other threads. Example: 7 lists every row with I_CUSTOMER_ID = 7,
        // or an empty list if there are none.
        Query<Department> query = customerQuery.forCurrentThread();
        query.setParameter(0, i_customer_id);
        return query.list();
    }

    /**
     * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a column
     * name. The ordinal must equal the column's position in createTable.
     */
    public static class Properties {

        /**
         * This is the only Property flagged as primary key, and it maps to the _id column.
         */
        public final static org.greenrobot.greendao.Property deptId = new org.greenrobot.greendao.Property(0, long.class, "i_dept_id", true,
                "_id");

        public final static org.greenrobot.greendao.Property customerId = new org.greenrobot.greendao.Property(1, long.class, "i_customer_id",
                false, "I_CUSTOMER_ID");

        public final static org.greenrobot.greendao.Property parentId = new org.greenrobot.greendao.Property(2, long.class, "i_parent_id",
                false, "I_PARENT_ID");

        public final static org.greenrobot.greendao.Property code = new org.greenrobot.greendao.Property(3, String.class, "v_code",
                false, "V_CODE");

        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(4, String.class, "v_name",
                false, "V_NAME");

        public final static org.greenrobot.greendao.Property remark = new org.greenrobot.greendao.Property(5, String.class, "v_remark",
                false, "V_REMARK");

        public final static org.greenrobot.greendao.Property created = new org.greenrobot.greendao.Property(6, String.class, "d_created",
                false, "D_CREATED");

        public final static org.greenrobot.greendao.Property updated = new org.greenrobot.greendao.Property(7, String.class, "d_updated",
                false, "D_UPDATED");

        public final static org.greenrobot.greendao.Property customerName = new org.greenrobot.greendao.Property(8, String.class,
                "v_customer_name", false, "V_CUSTOMER_NAME");

        /**
         * Column 9 holds text even though its field name begins with i_, the same as the TEXT
         * column in createTable.
         */
        public final static org.greenrobot.greendao.Property parentName = new org.greenrobot.greendao.Property(9, String.class,
                "i_parent_name", false, "I_PARENT_NAME");

    }

}
