/*
 * Maps Check objects to rows of the "CHECK" table and back through greenDAO's AbstractDao, with
 * the Long id as key. Four parts must stay in step: the ordinals in Properties, the column order
 * in createTable, the 1-based bind indexes in both bindValues methods, and the cursor offsets in
 * both readEntity methods; a column at ordinal n is bound at index n+1 and read at offset+n. On
 * insert the row id that SQLite assigns is written back into the entity, and each entity attached
 * by this DAO receives the DaoSession.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Check;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHECK".
*/
public class CheckDao extends AbstractDao<Check, Long> {

    /**
     * CHECK is an SQL keyword, which is why every statement here puts the table name in double
     * quotes.
     */
    public static final String TABLENAME = "CHECK";

    /**
     * Properties of entity Check.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; ordinal n is the column position used by the bind and read methods. id is the only
         * key and maps to "_id".
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property taskId = new Property(1, long.class, "taskId", false, "TASK_ID");
        public final static Property userId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property code = new Property(3, String.class, "code", false, "CODE");
        public final static Property reasonType = new Property(4, int.class, "reasonType", false, "REASON_TYPE");
        public final static Property checkTime = new Property(5, long.class, "checkTime", false, "CHECK_TIME");
        public final static Property address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property surfaceArea = new Property(7, double.class, "surfaceArea", false, "SURFACE_AREA");
        public final static Property woodlandType = new Property(8, int.class, "woodlandType", false, "WOODLAND_TYPE");
        public final static Property fellDate = new Property(9, long.class, "fellDate", false, "FELL_DATE");
        public final static Property multidisciplineArea = new Property(10, double.class, "multidisciplineArea", false, "MULTIDISCIPLINE_AREA");
        public final static Property currentPlaningArea = new Property(11, double.class, "currentPlaningArea", false, "CURRENT_PLANING_AREA");
        /**
         * Boxed Boolean, so it can be null and its column has no NOT NULL; submit at ordinal 21 is
         * a primitive boolean, so its column is NOT NULL and always gets a value.
         */
        public final static Property hasOccupy = new Property(12, Boolean.class, "hasOccupy", false, "HAS_OCCUPY");
        public final static Property illegalOccupant = new Property(13, String.class, "illegalOccupant", false, "ILLEGAL_OCCUPANT");
        public final static Property illegalArea = new Property(14, double.class, "illegalArea", false, "ILLEGAL_AREA");
        public final static Property hasFellCertificate = new Property(15, Boolean.class, "hasFellCertificate", false, "HAS_FELL_CERTIFICATE");
        public final static Property certificate = new Property(16, String.class, "certificate", false, "CERTIFICATE");
        public final static Property propertyOwner = new Property(17, String.class, "propertyOwner", false, "PROPERTY_OWNER");
        public final static Property remark = new Property(18, String.class, "remark", false, "REMARK");
        public final static Property route = new Property(19, String.class, "route", false, "ROUTE");
        public final static Property timestamp = new Property(20, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property submit = new Property(21, boolean.class, "submit", false, "SUBMIT");
    }

    /**
     * Kept so attachEntity can hand it to each Check this DAO attaches.
     */
    private DaoSession daoSession;

    public CheckDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become NOT NULL columns, boxed and String fields nullable ones; _id as
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite choose the key when none is bound, without
        // reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 1: taskId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CODE\" TEXT," + // 3: code
                "\"REASON_TYPE\" INTEGER NOT NULL ," + // 4: reasonType
                "\"CHECK_TIME\" INTEGER NOT NULL ," + // 5: checkTime
                "\"ADDRESS\" TEXT," + // 6: address
                "\"SURFACE_AREA\" REAL NOT NULL ," + // 7: surfaceArea
                "\"WOODLAND_TYPE\" INTEGER NOT NULL ," + // 8: woodlandType
                "\"FELL_DATE\" INTEGER NOT NULL ," + // 9: fellDate
                "\"MULTIDISCIPLINE_AREA\" REAL NOT NULL ," + // 10: multidisciplineArea
                "\"CURRENT_PLANING_AREA\" REAL NOT NULL ," + // 11: currentPlaningArea
                "\"HAS_OCCUPY\" INTEGER," + // 12: hasOccupy
                "\"ILLEGAL_OCCUPANT\" TEXT," + // 13: illegalOccupant
                "\"ILLEGAL_AREA\" REAL NOT NULL ," + // 14: illegalArea
                "\"HAS_FELL_CERTIFICATE\" INTEGER," + // 15: hasFellCertificate
                "\"CERTIFICATE\" TEXT," + // 16: certificate
                "\"PROPERTY_OWNER\" TEXT," + // 17: propertyOwner
                "\"REMARK\" TEXT," + // 18: remark
                "\"ROUTE\" TEXT," + // 19: route
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 20: timestamp
                "\"SUBMIT\" INTEGER NOT NULL );"); // 21: submit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity's fields; this overload takes greenDAO's
     * DatabaseStatement wrapper.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Check entity) {
        // Nullable fields that are null are skipped rather than bound, so clearing first makes
        // them NULL instead of keeping a value left from an earlier binding of this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so ordinal 0 goes to index 1; leaving id unbound inserts
            // NULL, and SQLite then assigns a new key.
            stmt.bindLong(1, id);
        }
        // taskId and userId are primitives and are bound every time, 0 included.
        stmt.bindLong(2, entity.getTaskId());
        stmt.bindLong(3, entity.getUserId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
        stmt.bindLong(5, entity.getReasonType());
        stmt.bindLong(6, entity.getCheckTime());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
        // The area fields are doubles bound with bindDouble and are always written, 0.0 included.
        stmt.bindDouble(8, entity.getSurfaceArea());
        stmt.bindLong(9, entity.getWoodlandType());
        stmt.bindLong(10, entity.getFellDate());
        stmt.bindDouble(11, entity.getMultidisciplineArea());
        stmt.bindDouble(12, entity.getCurrentPlaningArea());
 
        Boolean hasOccupy = entity.getHasOccupy();
        if (hasOccupy != null) {
            // Booleans are stored as 1 or 0; a null Boolean leaves index 13 unbound, so the column
            // gets NULL.
            stmt.bindLong(13, hasOccupy ? 1L: 0L);
        }
 
        String illegalOccupant = entity.getIllegalOccupant();
        if (illegalOccupant != null) {
            stmt.bindString(14, illegalOccupant);
        }
        stmt.bindDouble(15, entity.getIllegalArea());
 
        // Same 1/0/NULL scheme as hasOccupy, at index 16.
        Boolean hasFellCertificate = entity.getHasFellCertificate();
        if (hasFellCertificate != null) {
            stmt.bindLong(16, hasFellCertificate ? 1L: 0L);
        }
 
        String certificate = entity.getCertificate();
        if (certificate != null) {
            stmt.bindString(17, certificate);
        }
 
        String propertyOwner = entity.getPropertyOwner();
        if (propertyOwner != null) {
            stmt.bindString(18, propertyOwner);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(20, route);
        }
        stmt.bindLong(21, entity.getTimestamp());
        // submit is primitive and is bound every time, as 1 for true and 0 for false.
        stmt.bindLong(22, entity.getSubmit() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Check entity) {
        // Same bindings as the DatabaseStatement overload but for Android's SQLiteStatement; a
        // column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaskId());
        stmt.bindLong(3, entity.getUserId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
        stmt.bindLong(5, entity.getReasonType());
        stmt.bindLong(6, entity.getCheckTime());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
        stmt.bindDouble(8, entity.getSurfaceArea());
        stmt.bindLong(9, entity.getWoodlandType());
        stmt.bindLong(10, entity.getFellDate());
        stmt.bindDouble(11, entity.getMultidisciplineArea());
        stmt.bindDouble(12, entity.getCurrentPlaningArea());
 
        Boolean hasOccupy = entity.getHasOccupy();
        if (hasOccupy != null) {
            stmt.bindLong(13, hasOccupy ? 1L: 0L);
        }
 
        String illegalOccupant = entity.getIllegalOccupant();
        if (illegalOccupant != null) {
            stmt.bindString(14, illegalOccupant);
        }
        stmt.bindDouble(15, entity.getIllegalArea());
 
        Boolean hasFellCertificate = entity.getHasFellCertificate();
        if (hasFellCertificate != null) {
            stmt.bindLong(16, hasFellCertificate ? 1L: 0L);
        }
 
        String certificate = entity.getCertificate();
        if (certificate != null) {
            stmt.bindString(17, certificate);
        }
 
        String propertyOwner = entity.getPropertyOwner();
        if (propertyOwner != null) {
            stmt.bindString(18, propertyOwner);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        String route = entity.getRoute();
        if (route != null) {
            stmt.bindString(20, route);
        }
        stmt.bindLong(21, entity.getTimestamp());
        stmt.bindLong(22, entity.getSubmit() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Check entity) {
        // The base attach runs first, then the session is passed to the entity through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL key comes back as null
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Check readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+21 in ordinal order, so with offset 0 submit comes from
        // column 21. Nullable columns are checked with isNull first; stored booleans are read as
        // shorts where 0 gives false and any other value true, and NULL gives null for the two
        // Boolean fields.
        Check entity = new Check(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // taskId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.getInt(offset + 4), // reasonType
            cursor.getLong(offset + 5), // checkTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.getDouble(offset + 7), // surfaceArea
            cursor.getInt(offset + 8), // woodlandType
            cursor.getLong(offset + 9), // fellDate
            cursor.getDouble(offset + 10), // multidisciplineArea
            cursor.getDouble(offset + 11), // currentPlaningArea
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // hasOccupy
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // illegalOccupant
            cursor.getDouble(offset + 14), // illegalArea
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // hasFellCertificate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // certificate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // propertyOwner
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // route
            cursor.getLong(offset + 20), // timestamp
            cursor.getShort(offset + 21) != 0 // submit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Check entity, int offset) {
        // Refills an existing Check in place with the same column mapping as the constructor form,
        // so all 22 fields are overwritten.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReasonType(cursor.getInt(offset + 4));
        entity.setCheckTime(cursor.getLong(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSurfaceArea(cursor.getDouble(offset + 7));
        entity.setWoodlandType(cursor.getInt(offset + 8));
        entity.setFellDate(cursor.getLong(offset + 9));
        entity.setMultidisciplineArea(cursor.getDouble(offset + 10));
        entity.setCurrentPlaningArea(cursor.getDouble(offset + 11));
        // A NULL column gives null, 0 gives false and any other stored number gives true.
        entity.setHasOccupy(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIllegalOccupant(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIllegalArea(cursor.getDouble(offset + 14));
        entity.setHasFellCertificate(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setCertificate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPropertyOwner(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRoute(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTimestamp(cursor.getLong(offset + 20));
        // submit has no null check because its column is NOT NULL.
        entity.setSubmit(cursor.getShort(offset + 21) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Check entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity; after inserting a Check with a
        // null id that gets row 7, getId returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Check entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows for this entity type.
        return true;
    }

}
