/*
 * Wraps a Context so that database files resolve inside dbDir. getDatabasePath joins dbDir and the
 * name, and both openOrCreateDatabase overloads open that redirected file directly.
 */
package com.bj.winstar.forest.db.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * A Context whose databases live in the given directory instead of the app's default one.
 */
public class DatabaseOpenHelper extends ContextWrapper {

    private final String dbDir;

    public DatabaseOpenHelper(Context base, String dbDir) {
        super(base);
        this.dbDir = dbDir;
    }

    @Override
    public File getDatabasePath(String name) {
        // For example, a dbDir of "/data/x" and the name "a.db" give "/data/x/a.db".
        return new File(dbDir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode flags have no effect here; only the redirected path and the factory are used.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
