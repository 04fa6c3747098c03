/*
 * Maps Yun_Table objects to the YUN__TABLE table for greenDAO. bindValues writes the eight columns
 * by position, and readEntity reads them back at the same positions. Unlike the item DAO, this DAO
 * keeps the DaoSession it was built with and hands it to each entity in attachEntity, so loaded
 * Yun_Table objects can reach DAOs through that session. _queryCustomer_Yts caches one query
 * filtered on I_CUSTOMER_ID and reuses it per thread with a new parameter.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Yun_Table;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "YUN__TABLE".
*/
public class Yun_TableDao extends AbstractDao<Yun_Table, Long> {

    public static final String TABLENAME = "YUN__TABLE";

    /**
     * Properties of entity Yun_Table.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–7 fix the column order for bindValues (ordinal+1) and readEntity
         * (offset+ordinal). I_STATUS is last, so it binds at slot 8 and reads at offset+7.
         */
        public final static Property iTableId = new Property(0, long.class, "i_table_id", true, "_id");
        public final static Property iCustomerId = new Property(1, long.class, "i_customer_id", false, "I_CUSTOMER_ID");
        public final static Property iTypeId = new Property(2, int.class, "i_type_id", false, "I_TYPE_ID");
        public final static Property vIcon = new Property(3, String.class, "v_icon", false, "V_ICON");
        public final static Property vName = new Property(4, String.class, "v_name", false, "V_NAME");
        public final static Property dCreated = new Property(5, String.class, "d_created", false, "D_CREATED");
        public final static Property dUpdated = new Property(6, String.class, "d_updated", false, "D_UPDATED");
        public final static Property iStatus = new Property(7, int.class, "i_status", false, "I_STATUS");
    }

    /**
     * The same session that is passed to the superclass, kept here because attachEntity needs it.
     */
    private DaoSession daoSession;


    /**
     * Lazily built by _queryCustomer_Yts and reused after the first call.
     */
    private Query<Yun_Table> customerQuery;

    public Yun_TableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // I_STATUS is INTEGER NOT NULL and is bound on every write, since it comes from a
        // primitive int. The four TEXT columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"YUN__TABLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: i_table_id
                "\"I_CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: i_customer_id
                "\"I_TYPE_ID\" INTEGER NOT NULL ," + // 2: i_type_id
                "\"V_ICON\" TEXT," + // 3: v_icon
                "\"V_NAME\" TEXT," + // 4: v_name
                "\"D_CREATED\" TEXT," + // 5: d_created
                "\"D_UPDATED\" TEXT," + // 6: d_updated
                "\"I_STATUS\" INTEGER NOT NULL );"); // 7: i_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YUN__TABLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Yun_Table entity) {
        // Clearing resets every slot, so a skipped null string is written as NULL rather than a
        // value left over from the last entity bound.
        stmt.clearBindings();
 
        // Slots are 1-based. i_table_id is a primitive long, so it is always bound at slot 1 as
        // the row key.
        stmt.bindLong(1, entity.getI_table_id());
        stmt.bindLong(2, entity.getI_customer_id());
        stmt.bindLong(3, entity.getI_type_id());
 
        String v_icon = entity.getV_icon();
        if (v_icon != null) {
            stmt.bindString(4, v_icon);
        }
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(5, v_name);
        }
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(6, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(7, d_updated);
        }
        // Bound after the optional strings; slot 8 follows the column order, not the order of the
        // statements above.
        stmt.bindLong(8, entity.getI_status());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Yun_Table entity) {
        // Binds exactly as the DatabaseStatement overload does, for platform SQLiteStatement
        // callers. Keep the two in step.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getI_table_id());
        stmt.bindLong(2, entity.getI_customer_id());
        stmt.bindLong(3, entity.getI_type_id());
 
        String v_icon = entity.getV_icon();
        if (v_icon != null) {
            stmt.bindString(4, v_icon);
        }
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(5, v_name);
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
    protected final void attachEntity(Yun_Table entity) {
        // The superclass step runs first, then the session is set, so every entity greenDAO
        // attaches through this DAO carries this session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0 because _id is the first column.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Yun_Table readEntity(Cursor cursor, int offset) {
        Yun_Table entity = new Yun_Table(
            cursor.getLong(offset + 0), // i_table_id
            cursor.getLong(offset + 1), // i_customer_id
            cursor.getInt(offset + 2), // i_type_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v_icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // v_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // d_created
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // d_updated
            cursor.getInt(offset + 7) // i_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Yun_Table entity, int offset) {
        // Refreshes an existing instance in place at the same offsets as the constructing
        // readEntity; both readers must change together.
        entity.setI_table_id(cursor.getLong(offset + 0));
        entity.setI_customer_id(cursor.getLong(offset + 1));
        entity.setI_type_id(cursor.getInt(offset + 2));
        entity.setV_icon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setV_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setD_created(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setD_updated(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setI_status(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Yun_Table entity, long rowId) {
        // Copies the rowid SQLite returns into i_table_id; _id is an INTEGER PRIMARY KEY, so it is
        // the rowid.
        entity.setI_table_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Yun_Table entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getI_table_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the tables that belong to one customer. */
    public List<Yun_Table> _queryCustomer_Yts(long customerId) {
        // Locking on the DAO lets only one thread build and store customerQuery.
        synchronized (this) {
            if (customerQuery == null) {
                QueryBuilder<Yun_Table> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which each call fills with the customer
                // id.
                queryBuilder.where(Properties.iCustomerId.eq((Object)null));
                customerQuery = queryBuilder.build();
            }
        }
        Query<Yun_Table> query = customerQuery.forCurrentThread();
        // For example, 12 selects rows whose I_CUSTOMER_ID is 12. No ordering is set, so rows come
        // back in whatever order SQLite returns them.
        query.setParameter(0, customerId);
        // A customer with no tables yields an empty list.
        return query.list();
    }

}
