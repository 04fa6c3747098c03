/*
 * Maps Customer_Func objects to the CUSTOMER__FUNC table for greenDAO and offers a lookup of all
 * rows that carry a given customer id. The key is a nullable Long over an AUTOINCREMENT column. A
 * null key is left unbound so SQLite picks the id, which updateKeyAfterInsert then copies into the
 * entity. bindValues and both readEntity forms share the column order fixed by Properties. The
 * lookup query is built lazily under a lock and reused, and each thread gets its own copy before
 * the customer id is set.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Customer_Func;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
* DAO for table "CUSTOMER__FUNC".
*/
public class Customer_FuncDao extends AbstractDao<Customer_Func, Long> {

    public static final String TABLENAME = "CUSTOMER__FUNC";

    /**
     * Properties of entity Customer_Func.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java constant names differ from the property names passed in, which match the
         * entity's getters such as getFunc_id and getV_name.
         */
        public final static Property funcId = new Property(0, Long.class, "func_id", true, "_id");
        public final static Property name = new Property(1, String.class, "v_name", false, "V_NAME");
        public final static Property code = new Property(2, String.class, "v_code", false, "V_CODE");
        /**
         * A primitive long over a NOT NULL column, so every row carries a customer id;
         * _queryCustomer_Cfs filters on this column.
         */
        public final static Property customerId = new Property(3, long.class, "i_customer_id", false, "I_CUSTOMER_ID");
    }

    /**
     * Built once, on the first call to _queryCustomer_Cfs, and shared by all later calls.
     */
    private Query<Customer_Func> query;

    public Customer_FuncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give out ids larger than any used before in this table, even
        // after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER__FUNC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: func_id
                "\"V_NAME\" TEXT," + // 1: name
                "\"V_CODE\" TEXT," + // 2: code
                "\"I_CUSTOMER_ID\" INTEGER NOT NULL );"); // 3: customerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER__FUNC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer_Func entity) {
        // Clearing first leaves every skipped parameter NULL, so a null func_id reaches SQLite as
        // NULL and a new id is generated.
        stmt.clearBindings();
 
        Long func_id = entity.getFunc_id();
        if (func_id != null) {
            stmt.bindLong(1, func_id);
        }
 
        String name = entity.getV_name();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getV_code();
        if (code != null) {
            stmt.bindString(3, code);
        }
        // Bound last at index 4 (ordinal 3 plus one) and without a null check, since the getter
        // returns a primitive.
        stmt.bindLong(4, entity.getI_customer_id());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer_Func entity) {
        // Mirror of the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long func_id = entity.getFunc_id();
        if (func_id != null) {
            stmt.bindLong(1, func_id);
        }
 
        String name = entity.getV_name();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String code = entity.getV_code();
        if (code != null) {
            stmt.bindString(3, code);
        }
        stmt.bindLong(4, entity.getI_customer_id());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Customer_Func readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus ordinal; customerId, ordinal 3, is read without a null
        // check.
        Customer_Func entity = new Customer_Func( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // func_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.getLong(offset + 3) // customerId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Customer_Func entity, int offset) {
        entity.setFunc_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setV_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setV_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setI_customer_id(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Customer_Func entity, long rowId) {
        // After an insert with a null func_id, this stores the id SQLite generated. If the new row
        // got id 7, the entity's func_id becomes 7 and 7 is returned.
        entity.setFunc_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Customer_Func entity) {
        if(entity != null) {
            return entity.getFunc_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Loads all entries with the given customer id, building the query once. */
    public List<Customer_Func> _queryCustomer_Cfs(long customerId) {
        // Locking on the DAO ensures that two threads calling at the same time build the query
        // only once.
        synchronized (this) {
            if (query == null) {
                QueryBuilder<Customer_Func> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0. Each call fills it with the real
                // customer id below, so the where clause itself never changes.
                queryBuilder.where(Properties.customerId.eq((Object)null));
                query = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // here cannot change a query another thread is running; the local name hides the field.
        Query<Customer_Func> query = this.query.forCurrentThread();
        query.setParameter(0, customerId);
        // Runs the query and returns every matching row: for customerId 42, all rows with
        // I_CUSTOMER_ID 42, or an empty list when none match.
        return query.list();
    }

}
