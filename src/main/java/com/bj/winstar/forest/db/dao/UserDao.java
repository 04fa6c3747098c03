/*
 * Maps User objects to and from rows of the SQLite table USER through greenDAO's AbstractDao,
 * which calls the bind and read methods here when it inserts, updates and loads entities. Four
 * things share one column order: the Properties ordinals, the CREATE TABLE statement, the 1-based
 * bind indexes and the cursor offsets, so a change to one must be made in all four. Entities
 * attached by this DAO receive the session it was built with. Two lazily built queries list users
 * by customer id or by department id; each reuses one compiled template per DAO and gives every
 * thread its own copy to set the parameter on.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.User;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell it out again as string
     * literals, so a rename must touch those too.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: the bind index is ordinal plus one
         * and the cursor column is offset plus ordinal, so vPassword (ordinal 7) is bound at index
         * 8 and read from offset + 7. Only id is flagged as the primary key, and it maps to the
         * "_id" column.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property vName = new Property(1, String.class, "v_name", false, "V_NAME");
        public final static Property vTitle = new Property(2, String.class, "v_title", false, "V_TITLE");
        public final static Property vRemark = new Property(3, String.class, "v_remark", false, "V_REMARK");
        public final static Property iCustomerId = new Property(4, long.class, "i_customer_id", false, "I_CUSTOMER_ID");
        public final static Property iDeptId = new Property(5, long.class, "i_dept_id", false, "I_DEPT_ID");
        public final static Property vCode = new Property(6, String.class, "v_code", false, "V_CODE");
        public final static Property vPassword = new Property(7, String.class, "v_password", false, "V_PASSWORD");
        public final static Property vLoginName = new Property(8, String.class, "v_login_name", false, "V_LOGIN_NAME");
        public final static Property iType = new Property(9, int.class, "i_type", false, "I_TYPE");
        public final static Property dCreated = new Property(10, String.class, "d_created", false, "D_CREATED");
        public final static Property dUpdated = new Property(11, String.class, "d_updated", false, "D_UPDATED");
        public final static Property dExpired = new Property(12, String.class, "d_expired", false, "D_EXPIRED");
        public final static Property iPersonId = new Property(13, long.class, "iPersonId", false, "I_PERSON_ID");
        public final static Property iStatus = new Property(14, int.class, "i_status", false, "I_STATUS");
        public final static Property imgLocal = new Property(15, String.class, "imgLocal", false, "IMG_LOCAL");
        public final static Property imgPlatform = new Property(16, String.class, "imgPlatform", false, "IMG_PLATFORM");
    }

    /**
     * Kept so attachEntity can hand it to every User this DAO attaches.
     */
    private DaoSession daoSession;

    /**
     * Template queries built on first use by the two list methods and reused afterwards; creation
     * is guarded by synchronizing on this DAO.
     */
    private Query<User> customerIdQuery;
    private Query<User> deptIdQuery;

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER" (...), so
        // calling it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer columns are declared NOT NULL and back primitive long or int fields, while TEXT
        // columns accept NULL because their String fields may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"V_NAME\" TEXT," + // 1: v_name
                "\"V_TITLE\" TEXT," + // 2: v_title
                "\"V_REMARK\" TEXT," + // 3: v_remark
                "\"I_CUSTOMER_ID\" INTEGER NOT NULL ," + // 4: i_customer_id
                "\"I_DEPT_ID\" INTEGER NOT NULL ," + // 5: i_dept_id
                "\"V_CODE\" TEXT," + // 6: v_code
                "\"V_PASSWORD\" TEXT," + // 7: v_password
                "\"V_LOGIN_NAME\" TEXT," + // 8: v_login_name
                "\"I_TYPE\" INTEGER NOT NULL ," + // 9: i_type
                "\"D_CREATED\" TEXT," + // 10: d_created
                "\"D_UPDATED\" TEXT," + // 11: d_updated
                "\"D_EXPIRED\" TEXT," + // 12: d_expired
                "\"I_PERSON_ID\" INTEGER NOT NULL ," + // 13: iPersonId
                "\"I_STATUS\" INTEGER NOT NULL ," + // 14: i_status
                "\"IMG_LOCAL\" TEXT," + // 15: imgLocal
                "\"IMG_PLATFORM\" TEXT);"); // 16: imgPlatform
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity in column order; this overload
     * serves greenDAO's Database wrapper and the one below serves a raw SQLiteStatement, so both
     * must stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first matters because the statement is reused across entities: a null String
        // field is simply not bound, and without this reset it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
 
        // The id is a primitive and is always bound, so an insert stores the entity's own id as
        // the row id rather than letting SQLite assign one.
        stmt.bindLong(1, entity.getId());
 
        String v_name = entity.getV_name();
        // Null Strings are skipped, leaving the parameter unbound, which SQLite stores as NULL.
        if (v_name != null) {
            stmt.bindString(2, v_name);
        }
 
        String v_title = entity.getV_title();
        if (v_title != null) {
            stmt.bindString(3, v_title);
        }
 
        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(4, v_remark);
        }
        // Primitive fields have no null case and are bound unconditionally, matching their NOT
        // NULL columns.
        stmt.bindLong(5, entity.getI_customer_id());
        stmt.bindLong(6, entity.getI_dept_id());
 
        String v_code = entity.getV_code();
        if (v_code != null) {
            stmt.bindString(7, v_code);
        }
 
        String v_password = entity.getV_password();
        if (v_password != null) {
            stmt.bindString(8, v_password);
        }
 
        String v_login_name = entity.getV_login_name();
        if (v_login_name != null) {
            stmt.bindString(9, v_login_name);
        }
        stmt.bindLong(10, entity.getI_type());
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(11, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(12, d_updated);
        }
 
        String d_expired = entity.getD_expired();
        if (d_expired != null) {
            stmt.bindString(13, d_expired);
        }
        stmt.bindLong(14, entity.getIPersonId());
        stmt.bindLong(15, entity.getI_status());
 
        String imgLocal = entity.getImgLocal();
        if (imgLocal != null) {
            stmt.bindString(16, imgLocal);
        }
 
        String imgPlatform = entity.getImgPlatform();
        if (imgPlatform != null) {
            stmt.bindString(17, imgPlatform);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, for a plain Android SQLiteStatement;
     * indexes 1 to 17 must match it field for field.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(2, v_name);
        }
 
        String v_title = entity.getV_title();
        if (v_title != null) {
            stmt.bindString(3, v_title);
        }
 
        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(4, v_remark);
        }
        stmt.bindLong(5, entity.getI_customer_id());
        stmt.bindLong(6, entity.getI_dept_id());
 
        String v_code = entity.getV_code();
        if (v_code != null) {
            stmt.bindString(7, v_code);
        }
 
        String v_password = entity.getV_password();
        if (v_password != null) {
            stmt.bindString(8, v_password);
        }
 
        String v_login_name = entity.getV_login_name();
        if (v_login_name != null) {
            stmt.bindString(9, v_login_name);
        }
        stmt.bindLong(10, entity.getI_type());
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(11, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(12, d_updated);
        }
 
        String d_expired = entity.getD_expired();
        if (d_expired != null) {
            stmt.bindString(13, d_expired);
        }
        stmt.bindLong(14, entity.getIPersonId());
        stmt.bindLong(15, entity.getI_status());
 
        String imgLocal = entity.getImgLocal();
        if (imgLocal != null) {
            stmt.bindString(16, imgLocal);
        }
 
        String imgPlatform = entity.getImgPlatform();
        if (imgPlatform != null) {
            stmt.bindString(17, imgPlatform);
        }
    }

    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        // After the base class records the entity, the User is given this DAO's session, so it
        // holds a reference to the session that attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first selected column, so it is read at the row's offset with no shift.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from one cursor row whose columns start at offset. Text columns are
        // checked with isNull so that SQL NULL becomes Java null, while integer columns are read
        // directly because the schema forbids NULL there. With offset 0, imgPlatform comes from
        // column 16.
        User entity = new User(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // v_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // v_title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_remark
            cursor.getLong(offset + 4), // i_customer_id
            cursor.getLong(offset + 5), // i_dept_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // v_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // v_password
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // v_login_name
            cursor.getInt(offset + 9), // i_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // d_created
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // d_updated
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // d_expired
            cursor.getLong(offset + 13), // iPersonId
            cursor.getInt(offset + 14), // i_status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // imgLocal
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // imgPlatform
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User in place from the row at offset, with the
        // same null handling as the constructor form, so no field keeps a stale value.
        entity.setId(cursor.getLong(offset + 0));
        entity.setV_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setV_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setV_remark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setI_customer_id(cursor.getLong(offset + 4));
        entity.setI_dept_id(cursor.getLong(offset + 5));
        entity.setV_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setV_password(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setV_login_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setI_type(cursor.getInt(offset + 9));
        entity.setD_created(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setD_updated(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setD_expired(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIPersonId(cursor.getLong(offset + 13));
        entity.setI_status(cursor.getInt(offset + 14));
        entity.setImgLocal(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImgPlatform(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // SQLite's new row id is written back into the entity so it matches the stored key, and
        // the same value is returned as the key greenDAO uses for the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key instead of an exception; otherwise the primitive id is
        // boxed, so a non-null User always has a non-null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits greenDAO to run updates on User entities.
        return true;
    }
    
    /** Returns the users with the given customer id. */
    public List<User> _queryCustomer_Users(long i_customer_id) {
        // The lock ensures only one thread builds the template query; it is built once per DAO,
        // and later calls go straight to the per-thread copy below.
        synchronized (this) {
            if (customerIdQuery == null) {
                QueryBuilder<User> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real customer id is filled in on
                // each call.
                queryBuilder.where(Properties.iCustomerId.eq(null));
                customerIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // outside the lock cannot overwrite another thread's value.
        Query<User> query = customerIdQuery.forCurrentThread();
        query.setParameter(0, i_customer_id);
        // Runs the query and loads every matching row into a list; when no row matches, the list
        // is empty.
        return query.list();
    }

    /** Returns the users with the given department id. */
    public List<User> _querySection_Users(long i_dept_id) {
        // Works like _queryCustomer_Users, but against I_DEPT_ID.
        synchronized (this) {
            // Separate from customerIdQuery, although the same lock on this DAO guards both
            // templates.
            if (deptIdQuery == null) {
                QueryBuilder<User> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.iDeptId.eq(null));
                deptIdQuery = queryBuilder.build();
            }
        }
        // The department id goes into slot 0 of this thread's copy, the placeholder left by
        // eq(null).
        Query<User> query = deptIdQuery.forCurrentThread();
        query.setParameter(0, i_dept_id);
        return query.list();
    }

}
