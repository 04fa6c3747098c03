/*
 * Maps Alarm_Sos records to the ALARM__SOS table through greenDAO and adds a per-user lookup. The
 * as_id key is a nullable Long on an AUTOINCREMENT column: an entity inserted with a null id
 * leaves position 1 unbound, SQLite assigns the next id, and updateKeyAfterInsert copies it back.
 * findByUserId builds its query once, caches it in userQuery, and gives each calling thread its
 * own copy before setting the user id. Bind positions, column order and cursor offsets follow the
 * Properties ordinals, so they change together.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Alarm_Sos;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ALARM__SOS".
*/
public class Alarm_SosDao extends AbstractDao<Alarm_Sos, Long> {

    public static final String TABLENAME = "ALARM__SOS";

    /**
     * Properties of entity Alarm_Sos.<br/>
     * Can be used in queries and for referencing column names.
     */
    public static class Properties {
        /**
         * asId is a Long rather than a long, so a new, unsaved alarm can carry null as its key.
         */
        public final static org.greenrobot.greendao.Property asId = new org.greenrobot.greendao.Property(0, Long.class, "as_id", true, "_id");
        public final static org.greenrobot.greendao.Property platformId = new org.greenrobot.greendao.Property(1, long.class, "platform_id", false, "PLATFORM_ID");
        public final static org.greenrobot.greendao.Property time = new org.greenrobot.greendao.Property(2, String.class, "time", false, "TIME");
        public final static org.greenrobot.greendao.Property userId = new org.greenrobot.greendao.Property(3, long.class, "user_id", false, "USER_ID");
        public final static org.greenrobot.greendao.Property siteStr = new org.greenrobot.greendao.Property(4, String.class, "siteStr", false, "SITE_STR");
        public final static org.greenrobot.greendao.Property lat = new org.greenrobot.greendao.Property(5, double.class, "lat", false, "LAT");
        public final static org.greenrobot.greendao.Property lon = new org.greenrobot.greendao.Property(6, double.class, "lon", false, "LON");
        public final static org.greenrobot.greendao.Property height = new org.greenrobot.greendao.Property(7, double.class, "height", false, "HEIGHT");
        public final static org.greenrobot.greendao.Property details = new org.greenrobot.greendao.Property(8, String.class, "details", false, "DETAILS");
        public final static org.greenrobot.greendao.Property medias = new org.greenrobot.greendao.Property(9, String.class, "medias", false, "MEDIAS");
    }

    /**
     * Built lazily by findByUserId and shared by all callers; parameters are set only on its
     * thread-local copies.
     */
    private Query<Alarm_Sos> userQuery;

    public Alarm_SosDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before in this table, so an
        // id freed by a delete is not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM__SOS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: asId
                "\"PLATFORM_ID\" INTEGER NOT NULL ," + // 1: platformId
                "\"TIME\" TEXT," + // 2: time
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"SITE_STR\" TEXT," + // 4: siteStr
                "\"LAT\" REAL NOT NULL ," + // 5: lat
                "\"LON\" REAL NOT NULL ," + // 6: lon
                "\"HEIGHT\" REAL NOT NULL ," + // 7: height
                "\"DETAILS\" TEXT," + // 8: details
                "\"MEDIAS\" TEXT);"); // 9: medias
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM__SOS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Alarm_Sos entity) {
        // Null values are skipped below, so clearing comes first. An unbound position is stored as
        // NULL, including a null asId at position 1, and NULL on the INTEGER PRIMARY KEY makes
        // SQLite generate the id.
        stmt.clearBindings();
 
        Long asId = entity.getAs_id();
        if (asId != null) {
            stmt.bindLong(1, asId);
        }
        stmt.bindLong(2, entity.getPlatform_id());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getUser_id());
 
        String siteStr = entity.getSiteStr();
        if (siteStr != null) {
            stmt.bindString(5, siteStr);
        }
        // Coordinates and height are primitive doubles matching REAL NOT NULL columns, so an unset
        // value is stored as 0.0, not NULL.
        stmt.bindDouble(6, entity.getLat());
        stmt.bindDouble(7, entity.getLon());
        stmt.bindDouble(8, entity.getHeight());
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
 
        String medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(10, medias);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Alarm_Sos entity) {
        // Same binding as the DatabaseStatement overload, but for a plain Android SQLiteStatement.
        stmt.clearBindings();
 
        Long asId = entity.getAs_id();
        if (asId != null) {
            stmt.bindLong(1, asId);
        }
        stmt.bindLong(2, entity.getPlatform_id());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getUser_id());
 
        String siteStr = entity.getSiteStr();
        if (siteStr != null) {
            stmt.bindString(5, siteStr);
        }
        stmt.bindDouble(6, entity.getLat());
        stmt.bindDouble(7, entity.getLon());
        stmt.bindDouble(8, entity.getHeight());
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
 
        String medias = entity.getMedias();
        if (medias != null) {
            stmt.bindString(10, medias);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is checked for NULL so it maps onto the Long type of asId rather than a
        // primitive.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alarm_Sos readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal. Text columns and the key turn SQL NULL
        // into Java null, while lat, lon and height are read directly from their NOT NULL columns.
        Alarm_Sos entity = new Alarm_Sos( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // as_id
            cursor.getLong(offset + 1), // platform_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
            cursor.getLong(offset + 3), // user_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // siteStr
            cursor.getDouble(offset + 5), // lat
            cursor.getDouble(offset + 6), // lon
            cursor.getDouble(offset + 7), // height
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // details
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // medias
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alarm_Sos entity, int offset) {
        // Refills an existing instance from the same positions, for reloading an entity already in
        // memory.
        entity.setAs_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlatform_id(cursor.getLong(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_id(cursor.getLong(offset + 3));
        entity.setSiteStr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLat(cursor.getDouble(offset + 5));
        entity.setLon(cursor.getDouble(offset + 6));
        entity.setHeight(cursor.getDouble(offset + 7));
        entity.setDetails(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMedias(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Alarm_Sos entity, long rowId) {
        // Stores the generated id on the entity. For the first insert into an empty table that id
        // is 1, and a later update or delete of the same object uses it to find its row.
        entity.setAs_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Alarm_Sos entity) {
        if(entity != null) {
            return entity.getAs_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the SOS alarms of the given user, newest first. */
    public List<Alarm_Sos> findByUserId(long user_id) {
        synchronized (this) {
            if (userQuery == null) {
                QueryBuilder<Alarm_Sos> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the built query. The real user id is
                // supplied later through setParameter, so the cached query can serve any user.
                queryBuilder.where(Properties.userId.eq((Object) null));
                // TIME is a TEXT column, so rows sort by string comparison in descending order.
                // Newest-first holds only when the stored times compare correctly as text.
                queryBuilder.orderRaw("T.'TIME' DESC");
                userQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to this thread, so setting its parameter cannot
        // change a query another thread is running; list() then loads every matching row into
        // memory.
        Query<Alarm_Sos> query = userQuery.forCurrentThread();
        query.setParameter(0, user_id);
        return query.list();
    }

}
