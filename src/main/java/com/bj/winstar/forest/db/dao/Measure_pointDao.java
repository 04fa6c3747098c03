/*
 * Maps Measure_point rows to the MEASURE_POINT table through greenDAO's AbstractDao; besides its
 * key each row holds an M_ID link, six doubles, one float, a long time and an int status.
 * bindValues writes an entity into a reused statement, readEntity builds or refills one from a
 * cursor, and updateKeyAfterInsert writes the generated row id back after insert.
 * _queryMeasure_Mps returns every point with a given M_ID sorted by P_TIME, using one query
 * compiled on first use and then copied per thread. Column positions 0 to 9 are shared by
 * Properties, createTable, both bindValues overloads and both readEntity overloads, so a change to
 * one must be mirrored in all of them.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Measure_point;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class Measure_pointDao extends AbstractDao<Measure_point, Long> {
    public static final String TABLENAME = "MEASURE_POINT";
    /**
     * Null until the first _queryMeasure_Mps call builds it under the DAO lock; every later call
     * reuses it.
     */
    private Query<Measure_point> pointsQuery;

    /**
     * Properties of entity Measure_point.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Boxed Long so a point that has not been saved can carry null and receive its id from the
         * database.
         */
        public final static org.greenrobot.greendao.Property pointId = new org.greenrobot.greendao.Property(0, Long.class, "m_point_id", true, "_id");
        /**
         * Plain NOT NULL integer column; the CREATE statement declares no foreign key on it, so
         * nothing in this class checks the value against another table.
         */
        public final static org.greenrobot.greendao.Property measureId = new org.greenrobot.greendao.Property(1, long.class, "m_id", false, "M_ID");
        public final static org.greenrobot.greendao.Property lat = new org.greenrobot.greendao.Property(2, double.class, "p_lat", false, "P_LAT");
        public final static org.greenrobot.greendao.Property lon = new org.greenrobot.greendao.Property(3, double.class, "p_lon", false, "P_LON");
        public final static org.greenrobot.greendao.Property accuracy = new org.greenrobot.greendao.Property(4, double.class, "p_accuracy", false, "P_ACCURACY");
        public final static org.greenrobot.greendao.Property altitude = new org.greenrobot.greendao.Property(5, double.class, "p_alt", false, "P_ALT");
        public final static org.greenrobot.greendao.Property speed = new org.greenrobot.greendao.Property(6, double.class, "p_speed", false, "P_SPEED");
        /**
         * The only float property; it is stored in a REAL column and widened to double when bound.
         */
        public final static org.greenrobot.greendao.Property heading = new org.greenrobot.greendao.Property(7, float.class, "p_heading", false, "P_HEADING");
        public final static org.greenrobot.greendao.Property time = new org.greenrobot.greendao.Property(8, long.class, "p_time", false, "P_TIME");
        public final static org.greenrobot.greendao.Property pointStatus = new org.greenrobot.greendao.Property(9, int.class, "pointStatus", false, "POINT_STATUS");
    }

    public Measure_pointDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the call does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURE_POINT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pointId
                "\"M_ID\" INTEGER NOT NULL ," + // 1: measureId
                "\"P_LAT\" REAL NOT NULL ," + // 2: lat
                "\"P_LON\" REAL NOT NULL ," + // 3: lon
                "\"P_ACCURACY\" REAL NOT NULL ," + // 4: accuracy
                "\"P_ALT\" REAL NOT NULL ," + // 5: altitude
                "\"P_SPEED\" REAL NOT NULL ," + // 6: speed
                "\"P_HEADING\" REAL NOT NULL ," + // 7: heading
                "\"P_TIME\" INTEGER NOT NULL ," + // 8: time
                "\"POINT_STATUS\" INTEGER NOT NULL );"); // 9: pointStatus
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURE_POINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    protected final void bindValues(DatabaseStatement stmt, Measure_point entity) {
        // The statement is reused, so clearing is needed; without it a null key would keep the
        // previous point's id in slot 1.
        stmt.clearBindings();

        Long pointId = entity.getM_point_id();
        // A null key leaves slot 1 NULL so AUTOINCREMENT assigns the next id; slots are column
        // index plus one, e.g. time at column 8 binds to slot 9.
        if (pointId != null) {
            stmt.bindLong(1, pointId);
        }
        stmt.bindLong(2, entity.getM_id());
        stmt.bindDouble(3, entity.getP_lat());
        stmt.bindDouble(4, entity.getP_lon());
        stmt.bindDouble(5, entity.getP_accuracy());
        stmt.bindDouble(6, entity.getP_alt());
        stmt.bindDouble(7, entity.getP_speed());
        // The float is widened to double here and narrowed back by getFloat in readEntity, so any
        // stored float value round-trips unchanged.
        stmt.bindDouble(8, entity.getP_heading());
        stmt.bindLong(9, entity.getP_time());
        stmt.bindLong(10, entity.getPointStatus());
    }

    /**
     * Same bindings for the platform statement type; keep identical to the overload above.
     */
    protected final void bindValues(SQLiteStatement stmt, Measure_point entity) {
        stmt.clearBindings();

        Long pointId = entity.getM_point_id();
        if (pointId != null) {
            stmt.bindLong(1, pointId);
        }
        stmt.bindLong(2, entity.getM_id());
        stmt.bindDouble(3, entity.getP_lat());
        stmt.bindDouble(4, entity.getP_lon());
        stmt.bindDouble(5, entity.getP_accuracy());
        stmt.bindDouble(6, entity.getP_alt());
        stmt.bindDouble(7, entity.getP_speed());
        stmt.bindDouble(8, entity.getP_heading());
        stmt.bindLong(9, entity.getP_time());
        stmt.bindLong(10, entity.getPointStatus());
    }

    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads columns from offset onward, so offset 0 reads a plain row and a larger offset reads
     * these ten columns inside a wider result.
     */
    public Measure_point readEntity(Cursor cursor, int offset) {
        Measure_point entity = new Measure_point( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pointId
                cursor.getLong(offset + 1), // measureId
                cursor.getDouble(offset + 2), // lat
                cursor.getDouble(offset + 3), // lon
                cursor.getDouble(offset + 4), // accuracy
                cursor.getDouble(offset + 5), // altitude
                cursor.getDouble(offset + 6), // speed
                cursor.getFloat(offset + 7), // heading
                cursor.getLong(offset + 8), // time
                cursor.getInt(offset + 9) // pointStatus
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, reading the same positions as the constructor
     * overload.
     */
    public void readEntity(Cursor cursor, Measure_point entity, int offset) {
        entity.setM_point_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setM_id(cursor.getLong(offset + 1));
        entity.setP_lat(cursor.getDouble(offset + 2));
        entity.setP_lon(cursor.getDouble(offset + 3));
        entity.setP_accuracy(cursor.getDouble(offset + 4));
        entity.setP_alt(cursor.getDouble(offset + 5));
        entity.setP_speed(cursor.getDouble(offset + 6));
        entity.setP_heading(cursor.getFloat(offset + 7));
        entity.setP_time(cursor.getLong(offset + 8));
        entity.setPointStatus(cursor.getInt(offset + 9));
    }

    /**
     * SQLite's row id equals _id for an INTEGER PRIMARY KEY column, so storing it makes the entity
     * addressable for later updates and deletes.
     */
    protected final Long updateKeyAfterInsert(Measure_point entity, long rowId) {
        entity.setM_point_id(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one never inserted.
     */
    public Long getKey(Measure_point entity) {
        if (entity != null) {
            return entity.getM_point_id();
        } else {
            return null;
        }
    }

    public List<Measure_point> _queryMeasure_Mps(long measureId) {
        // The lock guards only the one-time build of the shared query.
        synchronized (this) {
            if (pointsQuery == null) {
                org.greenrobot.greendao.query.QueryBuilder<Measure_point> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.measureId.eq((Object) null));
                // T is greenDAO's alias for this table in the generated SELECT; points come back
                // oldest P_TIME first, and points with equal times come back in no set order.
                queryBuilder.orderRaw("T.'P_TIME' ASC");
                pointsQuery = queryBuilder.build();
            }
        }
        // A per-thread copy, so setting parameter 0 here does not disturb another thread. For
        // measureId 12 the result is every point with M_ID 12 in time order, or an empty list.
        Query<Measure_point> query = pointsQuery.forCurrentThread();
        query.setParameter(0, measureId);
        return query.list();
    }

}
