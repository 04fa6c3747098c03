/*
 * Maps the Plan_Position entity to the PLAN__POSITION table for greenDAO, with seven columns whose
 * order is fixed by the Properties ordinals. Both bindValues overloads write an entity into
 * statement slots 1 to 7, and both readEntity overloads read cursor columns offset+0 to offset+6
 * in the same order. The three list fields are kept as text through StringListConverter. After an
 * insert, updateKeyAfterInsert copies the new row id into p_id. The per-task query is built once,
 * kept in a field and reused by every later call.
 */
package com.bj.winstar.forest.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bj.winstar.forest.db.bean.Plan_Position;
import com.bj.winstar.forest.db.helper.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PLAN__POSITION".
*/
public class Plan_PositionDao extends AbstractDao<Plan_Position, Long> {

    /**
     * Has to match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PLAN__POSITION";

    /**
     * Properties of entity Plan_Position.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the cursor offset in readEntity and one
         * less than the bind index in bindValues. p_id is the primary key and maps to the "_id"
         * column.
         */
        public final static Property p_id = new Property(0, Long.class, "p_id", true, "_id");
        /**
         * The property name is "task_id" and the column is TASK_ID; the cached query filters on
         * this property.
         */
        public final static Property Forest_task_id = new Property(1, long.class, "task_id", false, "TASK_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        /**
         * radius is a primitive int, so the column is NOT NULL and is always bound.
         */
        public final static Property radius = new Property(3, int.class, "radius", false, "RADIUS");
        /**
         * The entity holds this as List<String>, but it is declared String here because the column
         * stores the converter's text.
         */
        public final static Property position = new Property(4, String.class, "position", false, "POSITION");
        public final static Property tables = new Property(5, String.class, "tables", false, "TABLES");
        public final static Property table_groups = new Property(6, String.class, "table_groups", false, "TABLE_GROUPS");
    }

    /**
     * One converter per list column, each used in both the bind and the read paths.
     */
    private final StringListConverter positionConverter = new StringListConverter();
    private final StringListConverter tablesConverter = new StringListConverter();
    private final StringListConverter table_groupsConverter = new StringListConverter();
    /**
     * Built lazily inside _queryForest_Task_Plan_positions under synchronized(this), then shared
     * by all callers.
     */
    private Query<Plan_Position> forest_Task_Plan_positionsQuery;

    public Plan_PositionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order matches the Properties ordinals; the AUTOINCREMENT _id lets SQLite assign
        // keys when p_id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN__POSITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: p_id
                "\"TASK_ID\" INTEGER NOT NULL ," + // 1: task_id
                "\"NAME\" TEXT," + // 2: name
                "\"RADIUS\" INTEGER NOT NULL ," + // 3: radius
                "\"POSITION\" TEXT," + // 4: position
                "\"TABLES\" TEXT," + // 5: tables
                "\"TABLE_GROUPS\" TEXT);"); // 6: table_groups
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN__POSITION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Plan_Position entity) {
        // The statement is reused between entities, and a null field skips its bind; without
        // clearing, that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null p_id leaves slot 1 unbound (NULL), so SQLite assigns a new row id on insert.
        Long p_id = entity.getP_id();
        if (p_id != null) {
            stmt.bindLong(1, p_id);
        }
        // task_id is primitive and its column is NOT NULL, so it is bound unconditionally.
        stmt.bindLong(2, entity.getTask_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getRadius());
 
        // A null list is stored as NULL; any other list is stored as the converter's JSON text.
        List<String> position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, positionConverter.convertToDatabaseValue(position));
        }
 
        List<String> tables = entity.getTables();
        if (tables != null) {
            stmt.bindString(6, tablesConverter.convertToDatabaseValue(tables));
        }
 
        List<String> table_groups = entity.getTable_groups();
        if (table_groups != null) {
            stmt.bindString(7, table_groupsConverter.convertToDatabaseValue(table_groups));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Plan_Position entity) {
        stmt.clearBindings();
 
        Long p_id = entity.getP_id();
        if (p_id != null) {
            stmt.bindLong(1, p_id);
        }
        stmt.bindLong(2, entity.getTask_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getRadius());
 
        List<String> position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, positionConverter.convertToDatabaseValue(position));
        }
 
        List<String> tables = entity.getTables();
        if (tables != null) {
            stmt.bindString(6, tablesConverter.convertToDatabaseValue(tables));
        }
 
        List<String> table_groups = entity.getTable_groups();
        if (table_groups != null) {
            stmt.bindString(7, table_groupsConverter.convertToDatabaseValue(table_groups));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the first column of this entity's block; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is the cursor column where this entity's seven columns begin; nullable columns become
     * null and non-null text passes through the converters.
     */
    @Override
    public Plan_Position readEntity(Cursor cursor, int offset) {
        Plan_Position entity = new Plan_Position(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // p_id
            cursor.getLong(offset + 1), // task_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // radius
            cursor.isNull(offset + 4) ? null : positionConverter.convertToEntityProperty(cursor.getString(offset + 4)), // position
            cursor.isNull(offset + 5) ? null : tablesConverter.convertToEntityProperty(cursor.getString(offset + 5)), // tables
            cursor.isNull(offset + 6) ? null : table_groupsConverter.convertToEntityProperty(cursor.getString(offset + 6)) // table_groups
        );
        return entity;
    }

    /**
     * Fills an existing entity in place; it has to read the same offsets as the constructing
     * overload.
     */
    @Override
    public void readEntity(Cursor cursor, Plan_Position entity, int offset) {
        entity.setP_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_id(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRadius(cursor.getInt(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : positionConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setTables(cursor.isNull(offset + 5) ? null : tablesConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setTable_groups(cursor.isNull(offset + 6) ? null : table_groupsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }

    /**
     * Gives the entity its key after insert: an entity inserted with a null p_id that gets row id
     * 42 ends with getP_id() equal to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Plan_Position entity, long rowId) {
        entity.setP_id(rowId);
        return rowId;
    }

    /**
     * A null entity has a null key instead of throwing.
     */
    @Override
    public Long getKey(Plan_Position entity) {
        if(entity != null) {
            return entity.getP_id();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the rows with the given Forest_task_id; the query is built once and reused. */
    public List<Plan_Position> _queryForest_Task_Plan_positions(long task_id) {
        // The lock only guards the one-time build, so two threads cannot both create the query;
        // running it happens outside the lock.
        synchronized (this) {
            if (forest_Task_Plan_positionsQuery == null) {
                QueryBuilder<Plan_Position> queryBuilder = queryBuilder();
                // eq(null) creates parameter slot 0 as a placeholder; setParameter fills it on
                // each call.
                queryBuilder.where(Properties.Forest_task_id.eq(null));
                forest_Task_Plan_positionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // race with other threads using the shared query.
        Query<Plan_Position> query = forest_Task_Plan_positionsQuery.forCurrentThread();
        query.setParameter(0, task_id);
        return query.list();
    }

}
