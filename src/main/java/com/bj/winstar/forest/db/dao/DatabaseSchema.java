/*
 * Connects the app's SQLite schema to greenDAO. The two static methods create or drop every table
 * by calling each DAO's own static createTable or dropTable. The nested open helper runs table
 * creation when a database file is first made. The constructors register each DAO class so that
 * newSession can hand their configurations to a DaoSession. The schema version 57 is written in
 * three places (the helper version, the log text and the AbstractDaoMaster constructor), and all
 * three must stay equal. Data flows from the helper's database, through this class and newSession,
 * to the DAOs.
 */
package com.bj.winstar.forest.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DatabaseSchema extends AbstractDaoMaster {

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccompanyDao.dropTable(db, ifExists);
        Alarm_SosDao.dropTable(db, ifExists);
        CheckDao.dropTable(db, ifExists);
        CheckFileDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        Customer_FuncDao.dropTable(db, ifExists);
        Customer_ServiceDao.dropTable(db, ifExists);
        Customer_sharedDao.dropTable(db, ifExists);
        DepartmentDao.dropTable(db, ifExists);
        ForestDao.dropTable(db, ifExists);
        Forest_PointDao.dropTable(db, ifExists);
        Forest_TaskDao.dropTable(db, ifExists);
        Local_MapDao.dropTable(db, ifExists);
        MeasureDao.dropTable(db, ifExists);
        Measure_pointDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        PictureItemDao.dropTable(db, ifExists);
        Plan_PositionDao.dropTable(db, ifExists);
        RecordDao.dropTable(db, ifExists);
        Record_ItemDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        YunAccompanyDao.dropTable(db, ifExists);
        Yun_TableDao.dropTable(db, ifExists);
        Yun_T_ItemDao.dropTable(db, ifExists);
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccompanyDao.createTable(db, ifNotExists);
        Alarm_SosDao.createTable(db, ifNotExists);
        CheckDao.createTable(db, ifNotExists);
        CheckFileDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        Customer_FuncDao.createTable(db, ifNotExists);
        Customer_ServiceDao.createTable(db, ifNotExists);
        Customer_sharedDao.createTable(db, ifNotExists);
        DepartmentDao.createTable(db, ifNotExists);
        ForestDao.createTable(db, ifNotExists);
        Forest_PointDao.createTable(db, ifNotExists);
        Forest_TaskDao.createTable(db, ifNotExists);
        Local_MapDao.createTable(db, ifNotExists);
        MeasureDao.createTable(db, ifNotExists);
        Measure_pointDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        PictureItemDao.createTable(db, ifNotExists);
        Plan_PositionDao.createTable(db, ifNotExists);
        RecordDao.createTable(db, ifNotExists);
        Record_ItemDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        YunAccompanyDao.createTable(db, ifNotExists);
        Yun_TableDao.createTable(db, ifNotExists);
        Yun_T_ItemDao.createTable(db, ifNotExists);
    }

    /**
     * Open helper that creates the underlying database tables using DAOs.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // 57 is the version that SQLiteOpenHelper compares against the file's stored version
            // to choose between onCreate and onUpgrade.
            super(context, name, factory, 57);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 57");
            // false is enough here because onCreate only runs on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    public DatabaseSchema(SQLiteDatabase db) {
        // Wraps the platform database so both constructors share one registration path.
        this(new StandardDatabase(db));
    }

    public DatabaseSchema(Database db) {
        // Each DAO class must be registered here so that daoConfigMap holds a DaoConfig for it.
        // DaoSession needs that config to build the DAO, so a DAO left out cannot be obtained from
        // a session.
        super(db, 57);

        registerDaoClass(AccompanyDao.class);
        registerDaoClass(Alarm_SosDao.class);
        registerDaoClass(CheckDao.class);
        registerDaoClass(CheckFileDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(Customer_FuncDao.class);
        registerDaoClass(Customer_ServiceDao.class);
        registerDaoClass(Customer_sharedDao.class);
        registerDaoClass(DepartmentDao.class);
        registerDaoClass(ForestDao.class);
        registerDaoClass(Forest_PointDao.class);
        registerDaoClass(Forest_TaskDao.class);
        registerDaoClass(Local_MapDao.class);
        registerDaoClass(MeasureDao.class);
        registerDaoClass(Measure_pointDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(PictureItemDao.class);
        registerDaoClass(Plan_PositionDao.class);
        registerDaoClass(RecordDao.class);
        registerDaoClass(Record_ItemDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(YunAccompanyDao.class);
        registerDaoClass(Yun_TableDao.class);
        registerDaoClass(Yun_T_ItemDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // IdentityScopeType.Session makes a session cache loaded entities by key, so loading the
        // same row twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns that cache off, so every load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
