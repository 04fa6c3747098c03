/*
 * Opens the app database once per process and keeps the resulting greenDAO schema and session in a
 * static singleton. The first getInstance call stores the context, builds the holder and sets the
 * static flag; later calls ignore their context and return the same holder.
 */
package com.bj.winstar.forest.manager;

import android.content.Context;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.db.dao.DaoSession;
import com.bj.winstar.forest.db.dao.DatabaseSchema;
import com.bj.winstar.forest.db.helper.DatabaseHelper;
import com.bj.winstar.forest.db.helper.DatabaseOpenHelper;

public class DatabaseHolder {

    private DaoSession daoSession;
    private DatabaseSchema daoMaster;

    private static boolean initialized;
    private static Context appContext;
    private static DatabaseHolder instance;

    public static DatabaseHolder getInstance(Context context){
        if(initialized){
            return instance;
        }else{
            // appContext must be set before the constructor runs, because the constructor uses it
            // to delete a database.
            appContext = context;
            instance = new DatabaseHolder(context);
            initialized = true;
            return instance;
        }
    }

    public boolean isInitialized(){
        return initialized;
    }

    private DatabaseHolder(Context context){
        // The database file is opened under the directory path from AppDirectories, wrapped by
        // DatabaseHelper with the name "Forest_Data".
        DatabaseSchema.SchemaOpenHelper helper = new DatabaseHelper(new DatabaseOpenHelper(context, getDbName()), "Forest_Data", null);
        daoMaster = new DatabaseSchema(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
        // Removes a separate database named after the package, after the working one is already
        // open.
        appContext.deleteDatabase(appContext.getPackageName());
    }
    public DaoSession getDaoSession(){
        return daoSession;
    }

    private static String getDbName() {
        return AppDirectories.getDbDir();
    }

}
