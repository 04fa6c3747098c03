/*
 * Maps Forest_Point objects to rows of the FOREST__POINT SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's ten fields into statement parameters, and readKey and the readEntity methods read them
 * back from cursor columns starting at a given offset. The column order is shared by the
 * Properties ordinals, the CREATE TABLE text, the binding indexes and the cursor offsets, so all
 * four must change together. _queryForest_Fps lazily builds one cached query for the points of a
 * given f_id, ordered by P_TIME.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Forest_Point;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FOREST__POINT".
*/
public class Forest_PointDao extends AbstractDao<Forest_Point, Long> {

    public static final String TABLENAME = "FOREST__POINT";

    /**
     * Properties of entity Forest_Point.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as the primary key, and it maps to the "_id" column; each
         * ordinal N is read from cursor column offset+N.
         */
        public final static Property tPointId = new Property(0, Long.class, "t_point_id", true, "_id");
        public final static Property fId = new Property(1, long.class, "f_id", false, "F_ID");
        public final static Property pLat = new Property(2, double.class, "p_lat", false, "P_LAT");
        public final static Property pLon = new Property(3, double.class, "p_lon", false, "P_LON");
        public final static Property pAccuracy = new Property(4, double.class, "p_accuracy", false, "P_ACCURACY");
        public final static Property pAlt = new Property(5, double.class, "p_alt", false, "P_ALT");
        public final static Property pSpeed = new Property(6, double.class, "p_speed", false, "P_SPEED");
        /**
         * Heading is the only float field: it is stored as REAL, bound with bindDouble and read
         * back with getFloat.
         */
        public final static Property pHeading = new Property(7, float.class, "p_heading", false, "P_HEADING");
        public final static Property pTime = new Property(8, long.class, "p_time", false, "P_TIME");
        public final static Property pointStatus = new Property(9, int.class, "pointStatus", false, "POINT_STATUS");
    }

    /**
     * Built on the first call of _queryForest_Fps and reused afterwards; access to it is guarded
     * by synchronized(this).
     */
    private Query<Forest_Point> forest__Point_PointsQuery;

    public Forest_PointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite generates the id when parameter
        // 1 is left NULL. Every other column is NOT NULL, matching the primitive entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"FOREST__POINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: t_point_id
                "\"F_ID\" INTEGER NOT NULL ," + // 1: f_id
                "\"P_LAT\" REAL NOT NULL ," + // 2: p_lat
                "\"P_LON\" REAL NOT NULL ," + // 3: p_lon
                "\"P_ACCURACY\" REAL NOT NULL ," + // 4: p_accuracy
                "\"P_ALT\" REAL NOT NULL ," + // 5: p_alt
                "\"P_SPEED\" REAL NOT NULL ," + // 6: p_speed
                "\"P_HEADING\" REAL NOT NULL ," + // 7: p_heading
                "\"P_TIME\" INTEGER NOT NULL ," + // 8: p_time
                "\"POINT_STATUS\" INTEGER NOT NULL );"); // 9: pointStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOREST__POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Forest_Point entity) {
        // Clearing is needed because statements are reused. When tPointId is null, parameter 1
        // then stays NULL so SQLite generates the id, instead of keeping the previous entity's id.
        stmt.clearBindings();
 
        Long tPointId = entity.getT_point_id();
        if (tPointId != null) {
            stmt.bindLong(1, tPointId);
        }
        // Parameters 2 to 10 follow the column order; for example, pointStatus at ordinal 9 binds
        // to parameter 10.
        stmt.bindLong(2, entity.getF_id());
        stmt.bindDouble(3, entity.getP_lat());
        stmt.bindDouble(4, entity.getP_lon());
        stmt.bindDouble(5, entity.getP_accuracy());
        stmt.bindDouble(6, entity.getP_alt());
        stmt.bindDouble(7, entity.getP_speed());
        stmt.bindDouble(8, entity.getP_heading());
        stmt.bindLong(9, entity.getP_time());
        stmt.bindLong(10, entity.getPointStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Forest_Point entity) {
        // Does the same binding as the DatabaseStatement overload, for a plain Android
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
 
        Long tPointId = entity.getT_point_id();
        if (tPointId != null) {
            stmt.bindLong(1, tPointId);
        }
        stmt.bindLong(2, entity.getF_id());
        stmt.bindDouble(3, entity.getP_lat());
        stmt.bindDouble(4, entity.getP_lon());
        stmt.bindDouble(5, entity.getP_accuracy());
        stmt.bindDouble(6, entity.getP_alt());
        stmt.bindDouble(7, entity.getP_speed());
        stmt.bindDouble(8, entity.getP_heading());
        stmt.bindLong(9, entity.getP_time());
        stmt.bindLong(10, entity.getPointStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset+0 and comes back as null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Forest_Point readEntity(Cursor cursor, int offset) {
        // Offset is the index of this entity's first column in the cursor; with offset 3, f_id is
        // read from column 4 and pointStatus from column 12.
        Forest_Point entity = new Forest_Point( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // t_point_id
            cursor.getLong(offset + 1), // f_id
            cursor.getDouble(offset + 2), // p_lat
            cursor.getDouble(offset + 3), // p_lon
            cursor.getDouble(offset + 4), // p_accuracy
            cursor.getDouble(offset + 5), // p_alt
            cursor.getDouble(offset + 6), // p_speed
            cursor.getFloat(offset + 7), // p_heading
            cursor.getLong(offset + 8), // p_time
            cursor.getInt(offset + 9) // pointStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Forest_Point entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setT_point_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setF_id(cursor.getLong(offset + 1));
        entity.setP_lat(cursor.getDouble(offset + 2));
        entity.setP_lon(cursor.getDouble(offset + 3));
        entity.setP_accuracy(cursor.getDouble(offset + 4));
        entity.setP_alt(cursor.getDouble(offset + 5));
        entity.setP_speed(cursor.getDouble(offset + 6));
        entity.setP_heading(cursor.getFloat(offset + 7));
        entity.setP_time(cursor.getLong(offset + 8));
        entity.setPointStatus(cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Forest_Point entity, long rowId) {
        // The rowId passed in after an insert equals _id, because _id is the INTEGER PRIMARY KEY;
        // storing it lets later updates and deletes find the row.
        entity.setT_point_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Forest_Point entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getT_point_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls, which locate rows by the _id key.
        return true;
    }
    
    /** Lists the points with the given f_id, ordered by time. */
    public List<Forest_Point> _queryForest_Fps(long f_id) {
        // The lock ensures only one thread builds the cached query; later calls skip construction.
        synchronized (this) {
            if (forest__Point_PointsQuery == null) {
                QueryBuilder<Forest_Point> queryBuilder = queryBuilder();
                // The null is a placeholder; setParameter(0, f_id) replaces it on each call.
                queryBuilder.where(Properties.fId.eq((Object) null));
                // T is the alias the query builder gives this table; ascending P_TIME returns the
                // earliest point first.
                queryBuilder.orderRaw("T.'P_TIME' ASC");
                forest__Point_PointsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter does
        // not disturb concurrent callers.
        Query<Forest_Point> query = forest__Point_PointsQuery.forCurrentThread();
        query.setParameter(0, f_id);
        // Runs the query and returns every matching point; if none match, the list is empty.
        return query.list();
    }

}
