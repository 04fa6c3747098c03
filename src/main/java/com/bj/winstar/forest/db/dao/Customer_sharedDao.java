/*
 * Maps Customer_shared objects to the CUSTOMER_SHARED table for greenDAO's AbstractDao. Properties
 * set six columns in order; bindValues uses them at ordinal plus one, and both readEntity forms
 * use them at offset plus ordinal. The key cs_id, along with sysUserId and id, is a primitive over
 * a NOT NULL column and is bound on every write, so the database never picks the key itself. The
 * three text columns may hold NULL.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Customer_shared;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CUSTOMER_SHARED".
*/
public class Customer_sharedDao extends AbstractDao<Customer_shared, Long> {

    public static final String TABLENAME = "CUSTOMER_SHARED";

    /**
     * Properties of entity Customer_shared.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property csId = new Property(0, long.class, "cs_id", true, "_id");
        public final static Property sysUserId = new Property(1, long.class, "sysUserId", false, "SYS_USER_ID");
        /**
         * A separate int field stored in column ID. It is not the primary key, which is cs_id in
         * _id.
         */
        public final static Property id = new Property(2, int.class, "id", false, "ID");
        public final static Property name = new Property(3, String.class, "vName", false, "V_NAME");
        public final static Property code = new Property(4, String.class, "vCode", false, "V_CODE");
        public final static Property locationWkt = new Property(5, String.class, "location_wkt", false, "LOCATION_WKT");
    }


    public Customer_sharedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT and is always bound from cs_id, so the caller decides each
        // row's key.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER_SHARED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: cs_id
                "\"SYS_USER_ID\" INTEGER NOT NULL ," + // 1: sysUserId
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"V_NAME\" TEXT," + // 3: vName
                "\"V_CODE\" TEXT," + // 4: vCode
                "\"LOCATION_WKT\" TEXT);"); // 5: location_wkt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER_SHARED\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer_shared entity) {
        // Clearing first makes any skipped text parameter NULL, instead of a value left from the
        // last entity bound to this reused statement.
        stmt.clearBindings();
 
        // The first three values are primitives and always bound. A cs_id already present in the
        // table conflicts with that row, and a cs_id of 0 is stored as 0.
        stmt.bindLong(1, entity.getCs_id());
        stmt.bindLong(2, entity.getSysUserId());
        stmt.bindLong(3, entity.getId());
 
        // Text fields bind at ordinal plus one: vName, ordinal 3, binds at 4.
        String vName = entity.getVName();
        if (vName != null) {
            stmt.bindString(4, vName);
        }
 
        String vCode = entity.getVCode();
        if (vCode != null) {
            stmt.bindString(5, vCode);
        }
 
        String location_wkt = entity.getLocation_wkt();
        if (location_wkt != null) {
            stmt.bindString(6, location_wkt);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer_shared entity) {
        // Same steps as the DatabaseStatement overload; a change must be made to both.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCs_id());
        stmt.bindLong(2, entity.getSysUserId());
        stmt.bindLong(3, entity.getId());
 
        String vName = entity.getVName();
        if (vName != null) {
            stmt.bindString(4, vName);
        }
 
        String vCode = entity.getVCode();
        if (vCode != null) {
            stmt.bindString(5, vCode);
        }
 
        String location_wkt = entity.getLocation_wkt();
        if (location_wkt != null) {
            stmt.bindString(6, location_wkt);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read without a null check because the column is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Customer_shared readEntity(Cursor cursor, int offset) {
        // Columns come from offset plus ordinal, so with offset 2, sysUserId (ordinal 1) is read
        // from column 3.
        Customer_shared entity = new Customer_shared( //
            cursor.getLong(offset + 0), // cs_id
            cursor.getLong(offset + 1), // sysUserId
            cursor.getInt(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // location_wkt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Customer_shared entity, int offset) {
        // Overwrites every field of the given object from the row, in the same order as the
        // constructor form.
        entity.setCs_id(cursor.getLong(offset + 0));
        entity.setSysUserId(cursor.getLong(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setVName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocation_wkt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Customer_shared entity, long rowId) {
        // Since cs_id was bound on insert and _id is an INTEGER PRIMARY KEY, the row id passed in
        // equals that cs_id, so the entity keeps its value.
        entity.setCs_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Customer_shared entity) {
        // A null entity gives a null key; otherwise the primitive cs_id is boxed.
        if(entity != null) {
            return entity.getCs_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
