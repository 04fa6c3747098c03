/*
 * Maps YunAccompany objects to rows of the SQLite table YUN_ACCOMPANY for greenDAO's AbstractDao,
 * which calls these bind and read methods during inserts, updates and loads. The user_id field
 * serves as the primary key in the "_id" column, so each user_id value appears in at most one row.
 * The Properties ordinals, the DDL, the 1-based bind indexes and the cursor offsets share one
 * column order. Unlike UserDao, it keeps no session reference and defines no custom queries.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.YunAccompany;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YUN_ACCOMPANY".
*/
public class YunAccompanyDao extends AbstractDao<YunAccompany, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell it out again as literals.
     */
    public static final String TABLENAME = "YUN_ACCOMPANY";

    /**
     * Properties of entity YunAccompany.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * userId is the only primary-key property and maps to "_id". Every property's ordinal is
         * its cursor offset and its bind index minus one; for example, iStatus (ordinal 7) binds
         * at index 8.
         */
        public final static Property userId = new Property(0, long.class, "user_id", true, "_id");
        public final static Property platformId = new Property(1, long.class, "platform_id", false, "PLATFORM_ID");
        public final static Property loginName = new Property(2, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property personName = new Property(3, String.class, "person_name", false, "PERSON_NAME");
        public final static Property deptName = new Property(4, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property dCreated = new Property(5, String.class, "d_created", false, "D_CREATED");
        public final static Property dUpdated = new Property(6, String.class, "d_updated", false, "D_UPDATED");
        public final static Property iStatus = new Property(7, int.class, "i_status", false, "I_STATUS");
    }


    /**
     * The session goes only to the base class; with no attachEntity override, entities are never
     * handed it.
     */
    public YunAccompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides the key, only the two integer columns are NOT NULL, matching their primitive
        // fields; the five TEXT columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YUN_ACCOMPANY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"PLATFORM_ID\" INTEGER NOT NULL ," + // 1: platform_id
                "\"LOGIN_NAME\" TEXT," + // 2: login_name
                "\"PERSON_NAME\" TEXT," + // 3: person_name
                "\"DEPT_NAME\" TEXT," + // 4: dept_name
                "\"D_CREATED\" TEXT," + // 5: d_created
                "\"D_UPDATED\" TEXT," + // 6: d_updated
                "\"I_STATUS\" INTEGER NOT NULL );"); // 7: i_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, execSQL fails in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YUN_ACCOMPANY\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's fields into a reused insert or update statement; this overload and the
     * SQLiteStatement one below must bind the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, YunAccompany entity) {
        // Without clearing, a null String field, which is left unbound, would inherit the previous
        // entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        // The key is a primitive and is always bound, so an insert stores the entity's user_id as
        // the row id.
        stmt.bindLong(1, entity.getUser_id());
        stmt.bindLong(2, entity.getPlatform_id());
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(3, login_name);
        }
 
        String person_name = entity.getPerson_name();
        if (person_name != null) {
            stmt.bindString(4, person_name);
        }
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(5, dept_name);
        }
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(6, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(7, d_updated);
        }
        stmt.bindLong(8, entity.getI_status());
    }

    /**
     * Mirror of the overload above for Android's SQLiteStatement; both bind indexes 1 to 8 the
     * same way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YunAccompany entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUser_id());
        stmt.bindLong(2, entity.getPlatform_id());
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(3, login_name);
        }
 
        String person_name = entity.getPerson_name();
        if (person_name != null) {
            stmt.bindString(4, person_name);
        }
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(5, dept_name);
        }
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(6, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(7, d_updated);
        }
        stmt.bindLong(8, entity.getI_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, read at the row's offset.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YunAccompany readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull so that SQL NULL becomes Java null, while the NOT NULL
        // integer columns are read directly. With offset 3, i_status comes from column 10.
        YunAccompany entity = new YunAccompany(
            cursor.getLong(offset + 0), // user_id
            cursor.getLong(offset + 1), // platform_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // login_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // person_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dept_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // d_created
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // d_updated
            cursor.getInt(offset + 7) // i_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YunAccompany entity, int offset) {
        // Refills all eight fields of an existing entity from the row, so none keeps its earlier
        // value.
        entity.setUser_id(cursor.getLong(offset + 0));
        entity.setPlatform_id(cursor.getLong(offset + 1));
        entity.setLogin_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPerson_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDept_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setD_created(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setD_updated(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setI_status(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(YunAccompany entity, long rowId) {
        // SQLite's row id is copied into user_id; because user_id was bound explicitly on insert,
        // the two agree.
        entity.setUser_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YunAccompany entity) {
        // A null entity gives a null key; otherwise the primitive user_id is boxed.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run update statements on YunAccompany entities.
        return true;
    }
    
}
