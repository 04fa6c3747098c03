package com.bj.winstar.forest.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bj.winstar.forest.db.dao.DatabaseSchema;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the schema; a version change drops every table and creates them again.
 */
public class DatabaseHelper extends DatabaseSchema.SchemaOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DatabaseSchema.dropAllTables(db, true);
        onCreate(db);
    }
}
