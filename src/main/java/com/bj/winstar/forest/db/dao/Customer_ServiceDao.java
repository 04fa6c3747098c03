/*
 * Maps Customer_Service objects to the CUSTOMER__SERVICE table for greenDAO's AbstractDao.
 * Properties fix five columns in order, and bindValues and both readEntity forms use that order,
 * binding at ordinal plus one and reading at offset plus ordinal. The id and customer id are
 * nullable Longs. A null id is left unbound so SQLite assigns one, which updateKeyAfterInsert
 * writes back to the entity. Only service_id is a primitive, and it is always written.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Customer_Service;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CUSTOMER__SERVICE".
*/
public class Customer_ServiceDao extends AbstractDao<Customer_Service, Long> {

    public static final String TABLENAME = "CUSTOMER__SERVICE";

    /**
     * Properties of entity Customer_Service.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A nullable Long over a column without NOT NULL, so a service row may have no customer
         * id.
         */
        public final static Property customerId = new Property(1, Long.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property name = new Property(2, String.class, "v_name", false, "V_NAME");
        /**
         * An int over a NOT NULL column; it is the one field bound without a null check.
         */
        public final static Property serviceId = new Property(3, int.class, "service_id", false, "SERVICE_ID");
        public final static Property code = new Property(4, String.class, "v_code", false, "V_CODE");
    }


    public Customer_ServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CUSTOMER_ID has no NOT NULL, so a missing customer id is stored as NULL. AUTOINCREMENT
        // keeps new ids above any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER__SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CUSTOMER_ID\" INTEGER," + // 1: customer_id
                "\"V_NAME\" TEXT," + // 2: name
                "\"SERVICE_ID\" INTEGER NOT NULL ," + // 3: serviceId
                "\"V_CODE\" TEXT);"); // 4: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER__SERVICE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer_Service entity) {
        // Clears old parameters first, because a skipped bind must be NULL and not the value from
        // the previous entity bound to this statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns the _id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(2, customer_id);
        }
 
        String name = entity.getV_name();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Index 4 is ordinal 3 plus one; the primitive getter needs no null check.
        stmt.bindLong(4, entity.getService_id());
 
        String code = entity.getV_code();
        if (code != null) {
            stmt.bindString(5, code);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer_Service entity) {
        // Same binding steps as the DatabaseStatement overload above; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long customer_id = entity.getCustomer_id();
        if (customer_id != null) {
            stmt.bindLong(2, customer_id);
        }
 
        String name = entity.getV_name();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getService_id());
 
        String code = entity.getV_code();
        if (code != null) {
            stmt.bindString(5, code);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Customer_Service readEntity(Cursor cursor, int offset) {
        // Reads at offset plus ordinal, so with offset 0 the service id comes from column 3. Only
        // the service id is read without a null check.
        Customer_Service entity = new Customer_Service( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // customer_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // serviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Customer_Service entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomer_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setV_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setService_id(cursor.getInt(offset + 3));
        entity.setV_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Customer_Service entity, long rowId) {
        // Stores the id SQLite assigned into the entity, so a newly inserted object knows its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Customer_Service entity) {
        // A null entity gives null. Otherwise the result is the entity's id, which stays null
        // until it is set or assigned on insert.
        if(entity != null) {
            return entity.getId();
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
