/*
 * Maps Yun_T_Item objects to the YUN__T__ITEM table for greenDAO. createTable and dropTable issue
 * the DDL. The two bindValues overloads write an entity's nine fields into an insert or update
 * statement by position. The readEntity methods build or refresh an entity from a cursor in that
 * same column order. Column order is the shared contract: index i in Properties, SQL slot i+1 in
 * bindValues and cursor position offset+i must all name the same field. _queryYun_Table_Ytis
 * builds one reusable query on its first call and afterwards only swaps its parameter.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Yun_T_Item;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "YUN__T__ITEM".
*/
public class Yun_T_ItemDao extends AbstractDao<Yun_T_Item, Long> {

    public static final String TABLENAME = "YUN__T__ITEM";

    /**
     * Properties of entity Yun_T_Item.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–8 are the column positions used by readEntity. The key is a primitive long
         * stored in _id, so an entity always carries some key value, even when it was never set.
         */
        public final static Property tItemId = new Property(0, long.class, "t_item_id", true, "_id");
        public final static Property iTableId = new Property(1, long.class, "i_table_id", false, "I_TABLE_ID");
        public final static Property iFillMode = new Property(2, int.class, "i_fill_mode", false, "I_FILL_MODE");
        public final static Property iOrderNum = new Property(3, int.class, "i_order_num", false, "I_ORDER_NUM");
        public final static Property iOptions = new Property(4, String.class, "i_options", false, "I_OPTIONS");
        public final static Property vName = new Property(5, String.class, "v_name", false, "V_NAME");
        public final static Property bRequired = new Property(6, boolean.class, "b_required", false, "B_REQUIRED");
        public final static Property dCreated = new Property(7, String.class, "d_created", false, "D_CREATED");
        public final static Property dUpdated = new Property(8, String.class, "d_updated", false, "D_UPDATED");
    }

    /**
     * Built once by _queryYun_Table_Ytis under synchronized(this) and reused for every later call.
     */
    private Query<Yun_T_Item> itemQuery;

    public Yun_T_ItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are kept as INTEGER 0 or 1. Primitive fields get NOT NULL, while nullable
        // String fields become plain TEXT columns.
        db.execSQL("CREATE TABLE " + constraint + "\"YUN__T__ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: t_item_id
                "\"I_TABLE_ID\" INTEGER NOT NULL ," + // 1: i_table_id
                "\"I_FILL_MODE\" INTEGER NOT NULL ," + // 2: i_fill_mode
                "\"I_ORDER_NUM\" INTEGER NOT NULL ," + // 3: i_order_num
                "\"I_OPTIONS\" TEXT," + // 4: i_options
                "\"V_NAME\" TEXT," + // 5: v_name
                "\"B_REQUIRED\" INTEGER NOT NULL ," + // 6: b_required
                "\"D_CREATED\" TEXT," + // 7: d_created
                "\"D_UPDATED\" TEXT);"); // 8: d_updated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YUN__T__ITEM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Yun_T_Item entity) {
        // Clearing matters because the statement is reused. A null string below is simply not
        // bound, and only a cleared slot is written as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        // SQLite slots are 1-based, so property ordinal n binds at n+1; for example, d_updated
        // (ordinal 8) binds at 9.
        stmt.bindLong(1, entity.getT_item_id());
        stmt.bindLong(2, entity.getI_table_id());
        stmt.bindLong(3, entity.getI_fill_mode());
        stmt.bindLong(4, entity.getI_order_num());
 
        String i_options = entity.getI_options();
        if (i_options != null) {
            stmt.bindString(5, i_options);
        }
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(6, v_name);
        }
        // true is stored as 1 and false as 0. Reading back treats any non-zero value as true.
        stmt.bindLong(7, entity.getB_required() ? 1L: 0L);
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(8, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(9, d_updated);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Yun_T_Item entity) {
        // Binds exactly as the DatabaseStatement overload does, for callers that supply a platform
        // SQLiteStatement. The two overloads must be changed together.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getT_item_id());
        stmt.bindLong(2, entity.getI_table_id());
        stmt.bindLong(3, entity.getI_fill_mode());
        stmt.bindLong(4, entity.getI_order_num());
 
        String i_options = entity.getI_options();
        if (i_options != null) {
            stmt.bindString(5, i_options);
        }
 
        String v_name = entity.getV_name();
        if (v_name != null) {
            stmt.bindString(6, v_name);
        }
        stmt.bindLong(7, entity.getB_required() ? 1L: 0L);
 
        String d_created = entity.getD_created();
        if (d_created != null) {
            stmt.bindString(8, d_created);
        }
 
        String d_updated = entity.getD_updated();
        if (d_updated != null) {
            stmt.bindString(9, d_updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor, such as a row where
        // they follow another entity's columns.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Yun_T_Item readEntity(Cursor cursor, int offset) {
        Yun_T_Item entity = new Yun_T_Item(
            cursor.getLong(offset + 0), // t_item_id
            cursor.getLong(offset + 1), // i_table_id
            cursor.getInt(offset + 2), // i_fill_mode
            cursor.getInt(offset + 3), // i_order_num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // i_options
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // v_name
            cursor.getShort(offset + 6) != 0, // b_required
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // d_created
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // d_updated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Yun_T_Item entity, int offset) {
        // Refreshes an existing instance in place using the same offsets as the constructing
        // readEntity, so both readers must keep one column order.
        entity.setT_item_id(cursor.getLong(offset + 0));
        entity.setI_table_id(cursor.getLong(offset + 1));
        entity.setI_fill_mode(cursor.getInt(offset + 2));
        entity.setI_order_num(cursor.getInt(offset + 3));
        entity.setI_options(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setV_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setB_required(cursor.getShort(offset + 6) != 0);
        entity.setD_created(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setD_updated(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Yun_T_Item entity, long rowId) {
        // Copies the row id that SQLite reports into the entity's key; because _id is an INTEGER
        // PRIMARY KEY, it is the rowid itself.
        entity.setT_item_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Yun_T_Item entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getT_item_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the items of one table, ordered by I_ORDER_NUM. */
    public List<Yun_T_Item> _queryYun_Table_Ytis(long i_table_id) {
        // Locking on the DAO means only one thread builds and stores itemQuery.
        synchronized (this) {
            if (itemQuery == null) {
                QueryBuilder<Yun_T_Item> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real table id is set on each call
                // below.
                queryBuilder.where(Properties.iTableId.eq((Object)null));
                // The raw ordering names the alias T that greenDAO's query builder gives this
                // entity's table, so rows come back by ascending I_ORDER_NUM.
                queryBuilder.orderRaw("T.'I_ORDER_NUM' ASC");
                itemQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query owned by this thread, so setting its parameter cannot
        // disturb other threads sharing itemQuery.
        Query<Yun_T_Item> query = itemQuery.forCurrentThread();
        // Slot 0 receives the table id; for example, 7 selects rows whose I_TABLE_ID is 7.
        query.setParameter(0, i_table_id);
        // A table id with no matching rows yields an empty list.
        return query.list();
    }

}
