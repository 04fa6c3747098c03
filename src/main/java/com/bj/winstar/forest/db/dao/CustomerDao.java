/*
 * Maps Customer objects to rows of the CUSTOMER table and back, for greenDAO's AbstractDao to use
 * when it inserts, updates, loads and queries. The ten Properties fix each field's column and
 * position. bindValues writes fields to statement parameters at position plus one, and both
 * readEntity forms read them from cursor columns at offset plus position, so all three must agree
 * on the order. The key is a primitive long, so it is always written and the database never
 * chooses it. Entities that greenDAO attaches receive the DaoSession kept by the constructor.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Customer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "CUSTOMER".
*/
public class CustomerDao extends AbstractDao<Customer, Long> {

    public static final String TABLENAME = "CUSTOMER";

    /**
     * Kept only so attachEntity can give each attached Customer a reference to the session.
     */
    private DaoSession daoSession;


    /**
     * Properties of entity Customer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key: true marks it as the primary key, mapped to the _id column.
         * Because the type is primitive long, an unset id is 0, not null.
         */
        public final static Property i_customer_id = new Property(0, long.class, "i_customer_id", true, "_id");
        public final static Property d_expired = new Property(1, String.class, "d_expired", false, "D_EXPIRED");
        /**
         * A primitive int over a NOT NULL column, so it is bound on every write; the String fields
         * around it may be null.
         */
        public final static Property i_status = new Property(2, int.class, "i_status", false, "I_STATUS");
        public final static Property v_area_code = new Property(3, String.class, "v_area_code", false, "V_AREA_CODE");
        public final static Property v_code = new Property(4, String.class, "v_code", false, "V_CODE");
        public final static Property v_name = new Property(5, String.class, "v_name", false, "V_NAME");
        public final static Property v_remark = new Property(6, String.class, "v_remark", false, "V_REMARK");
        public final static Property d_created = new Property(7, String.class, "d_created", false, "D_CREATED");
        public final static Property d_updated = new Property(8, String.class, "d_updated", false, "D_UPDATED");
        public final static Property p_location_wkt = new Property(9, String.class, "p_location_wkt", false, "P_LOCATION_WKT");
    }


    public CustomerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: i_customer_id
                "\"D_EXPIRED\" TEXT," + // 1: d_expired
                "\"I_STATUS\" INTEGER NOT NULL ," + // 2: i_status
                "\"V_AREA_CODE\" TEXT," + // 3: v_area_code
                "\"V_CODE\" TEXT," + // 4: v_code
                "\"V_NAME\" TEXT," + // 5: v_name
                "\"V_REMARK\" TEXT," + // 6: v_remark
                "\"D_CREATED\" TEXT," + // 7: d_created
                "\"D_UPDATED\" TEXT," + // 8: d_updated
                "\"P_LOCATION_WKT\" TEXT);"); // 9: p_location_wkt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer entity) {
        // Statements can be reused across entities. Clearing first makes every parameter skipped
        // below NULL, so a null field never carries over the previous entity's value.
        stmt.clearBindings();
 
        // The key is always bound, so the row gets exactly this _id. An id of 0 is stored as 0,
        // and an id already in the table conflicts with the existing row instead of getting a new
        // one.
        stmt.bindLong(1, entity.getI_customer_id());
 
        // The parameter index is the Property ordinal plus one: d_expired is ordinal 1 and binds
        // at 2, and v_name, ordinal 5, binds at 6.
        String d_expired = entity.getD_expired();
        if (d_expired != null) {
            stmt.bindString(2, d_expired);
        }
        stmt.bindLong(3, entity.getI_status());
 
        String v_area_code = entity.getV_area_code();
        if (v_area_code != null) {
            stmt.bindString(4, v_area_code);
        }
 
        String v_code = entity.getV_code();
        if (v_code != null) {
            stmt.bindString(5, v_code);
        }
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(6, v_name);
        }
 
        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(7, v_remark);
        }
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(8, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(9, d_updated);
        }
 
        String p_location_wkt = entity.getP_location_wkt();
        if (p_location_wkt != null) {
            stmt.bindString(10, p_location_wkt);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer entity) {
        // Same bindings as the DatabaseStatement overload, for the SQLiteStatement path; a change
        // to one needs the same change in the other.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getI_customer_id());
 
        String d_expired = entity.getD_expired();
        if (d_expired != null) {
            stmt.bindString(2, d_expired);
        }
        stmt.bindLong(3, entity.getI_status());
 
        String v_area_code = entity.getV_area_code();
        if (v_area_code != null) {
            stmt.bindString(4, v_area_code);
        }
 
        String v_code = entity.getV_code();
        if (v_code != null) {
            stmt.bindString(5, v_code);
        }
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(6, v_name);
        }
 
        String v_remark = entity.getV_remark();
        if (v_remark != null) {
            stmt.bindString(7, v_remark);
        }
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(8, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(9, d_updated);
        }
 
        String p_location_wkt = entity.getP_location_wkt();
        if (p_location_wkt != null) {
            stmt.bindString(10, p_location_wkt);
        }
    }

    @Override
    protected final void attachEntity(Customer entity) {
        // The base attach runs first, then the session is set on the entity so the entity's own
        // code can reach the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns start in
        // the cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so with offset 3, i_status (ordinal 2) comes
        // from cursor column 5. SQL NULL becomes Java null for the text fields; the key and
        // i_status are read without a null check.
        Customer entity = new Customer( //
            cursor.getLong(offset + 0), // i_customer_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // d_expired
            cursor.getInt(offset + 2), // i_status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_area_code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // v_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // v_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // v_remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // d_created
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // d_updated
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // p_location_wkt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        // Fills an existing object in place instead of creating one, using the same column order
        // as the constructor form above; every field is overwritten.
        entity.setI_customer_id(cursor.getLong(offset + 0));
        entity.setD_expired(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setI_status(cursor.getInt(offset + 2));
        entity.setV_area_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setV_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setV_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setV_remark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setD_created(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setD_updated(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setP_location_wkt(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Customer entity, long rowId) {
        // Writes the row id that SQLite reports back into the entity. Since the key was bound on
        // insert, this is the same id.
        entity.setI_customer_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Customer entity) {
        // A null entity gives a null key instead of an exception; otherwise the primitive id is
        // boxed.
        if(entity != null) {
            return entity.getI_customer_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update operations run on Customer rows through this DAO.
        return true;
    }
    
}
