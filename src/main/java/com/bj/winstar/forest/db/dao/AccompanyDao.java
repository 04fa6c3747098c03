/*
 * Maps Accompany objects to rows of the ACCOMPANY table through greenDAO. The Properties ordinals,
 * the column order in createTable, the 1-based bind positions in bindValues and the cursor offsets
 * in readEntity all follow the same sequence, so a column that is added or moved must change all
 * four together. The primary key is person_id, stored as _id. It is a primitive long with no
 * autoincrement, so every insert writes whatever id the entity already carries.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Accompany;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "ACCOMPANY".
*/
public class AccompanyDao extends AbstractDao<Accompany, Long> {

    public static final String TABLENAME = "ACCOMPANY";

    /**
     * Properties of entity Accompany.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, entity field name, whether it is the primary
         * key, and the column name; queries built from these use the column name.
         */
        public final static Property personId = new Property(0, long.class, "person_id", true, "_id");
        public final static Property iCustomerId = new Property(1, long.class, "i_customer_id", false, "I_CUSTOMER_ID");
        public final static Property taskId = new Property(2, long.class, "task_id", false, "TASK_ID");
        public final static Property userId = new Property(3, long.class, "user_id", false, "USER_ID");
        public final static Property loginName = new Property(4, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property personName = new Property(5, String.class, "person_name", false, "PERSON_NAME");
        public final static Property deptId = new Property(6, long.class, "dept_id", false, "DEPT_ID");
        public final static Property deptName = new Property(7, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property dCreated = new Property(8, String.class, "d_created", false, "D_CREATED");
        public final static Property dUpdated = new Property(9, String.class, "d_updated", false, "D_UPDATED");
        public final static Property iStatus = new Property(10, int.class, "i_status", false, "I_STATUS");
    }


    public AccompanyDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL gets IF NOT EXISTS, so creating the table again on an
        // existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOMPANY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: personId
                "\"I_CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: iCustomerId
                "\"TASK_ID\" INTEGER NOT NULL ," + // 2: taskId
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"LOGIN_NAME\" TEXT," + // 4: loginName
                "\"PERSON_NAME\" TEXT," + // 5: personName
                "\"DEPT_ID\" INTEGER NOT NULL ," + // 6: deptId
                "\"DEPT_NAME\" TEXT," + // 7: deptName
                "\"D_CREATED\" TEXT," + // 8: dCreated
                "\"D_UPDATED\" TEXT," + // 9: dUpdated
                "\"I_STATUS\" INTEGER NOT NULL );"); // 10: iStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOMPANY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Accompany entity) {
        // Null strings are skipped below, so clearing comes first. Without it, a statement reused
        // from an earlier row would keep that row's value; after clearing, an unbound position is
        // written as NULL.
        stmt.clearBindings();
 
        // Bind positions are the column ordinal plus one because SQLite parameters start at 1:
        // person_id at ordinal 0 goes to position 1, and i_status at ordinal 10 goes to position
        // 11.
        stmt.bindLong(1, entity.getPerson_id());
        stmt.bindLong(2, entity.getI_customer_id());
        stmt.bindLong(3, entity.getTask_id());
        stmt.bindLong(4, entity.getUser_id());
 
        String loginName = entity.getLogin_name();
        if (loginName != null) {
            stmt.bindString(5, loginName);
        }
 
        String personName = entity.getPerson_name();
        if (personName != null) {
            stmt.bindString(6, personName);
        }
        stmt.bindLong(7, entity.getDept_id());
 
        String deptName = entity.getDept_name();
        if (deptName != null) {
            stmt.bindString(8, deptName);
        }
 
        String dCreated = entity.getD_created();
        if (dCreated != null) {
            stmt.bindString(9, dCreated);
        }
 
        String dUpdated = entity.getD_updated();
        if (dUpdated != null) {
            stmt.bindString(10, dUpdated);
        }
        stmt.bindLong(11, entity.getI_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Accompany entity) {
        // Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement;
        // the two must be kept identical.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getPerson_id());
        stmt.bindLong(2, entity.getI_customer_id());
        stmt.bindLong(3, entity.getTask_id());
        stmt.bindLong(4, entity.getUser_id());
 
        String loginName = entity.getLogin_name();
        if (loginName != null) {
            stmt.bindString(5, loginName);
        }
 
        String personName = entity.getPerson_name();
        if (personName != null) {
            stmt.bindString(6, personName);
        }
        stmt.bindLong(7, entity.getDept_id());
 
        String deptName = entity.getDept_name();
        if (deptName != null) {
            stmt.bindString(8, deptName);
        }
 
        String dCreated = entity.getD_created();
        if (dCreated != null) {
            stmt.bindString(9, dCreated);
        }
 
        String dUpdated = entity.getD_updated();
        if (dUpdated != null) {
            stmt.bindString(10, dUpdated);
        }
        stmt.bindLong(11, entity.getI_status());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The _id column is NOT NULL, so the key is read without a null check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Accompany readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 0 the name columns are 4,
        // 5 and 7; a nonzero offset lets the same code read this entity from a wider joined row.
        // Text columns turn SQL NULL into Java null, while numeric NOT NULL columns are read
        // directly.
        Accompany entity = new Accompany( //
            cursor.getLong(offset + 0), // person_id
            cursor.getLong(offset + 1), // i_customer_id
            cursor.getLong(offset + 2), // task_id
            cursor.getLong(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // login_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // person_name
            cursor.getLong(offset + 6), // dept_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dept_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // d_created
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // d_updated
            cursor.getInt(offset + 10) // i_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Accompany entity, int offset) {
        // Fills an existing instance in place from the same positions as the constructor path, for
        // refreshing an entity already in memory.
        entity.setPerson_id(cursor.getLong(offset + 0));
        entity.setI_customer_id(cursor.getLong(offset + 1));
        entity.setTask_id(cursor.getLong(offset + 2));
        entity.setUser_id(cursor.getLong(offset + 3));
        entity.setLogin_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPerson_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDept_id(cursor.getLong(offset + 6));
        entity.setDept_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setD_created(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setD_updated(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setI_status(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Accompany entity, long rowId) {
        // SQLite returns the rowid of the inserted row. Because _id is an INTEGER PRIMARY KEY, it
        // is that rowid, so writing it back keeps the entity's id equal to the stored key.
        entity.setPerson_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Accompany entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPerson_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run update and refresh on these entities.
        return true;
    }
    
}
