/*
 * Keeps one open database and greenDAO session for the current application, and replaces both when
 * a different application context shows up. getInstance opens the file and builds the session.
 * getDaoSession only hands that session out, so it depends on getInstance having run.
 */
package com.talleza.databaselibrary;

import android.content.Context;

import com.talleza.databaselibrary.autoGen.SchemaDaoMaster;
import com.talleza.databaselibrary.autoGen.SchemaDaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the app's database once per application and holds the session the dao.* helpers use.
 */
public class DatabaseHelper {

    private static final String DATABASE_NAME = "wallet.db";

    private static DatabaseHelper instance;

    private final Context appContext;
    private final SchemaDaoMaster.SchemaOpenHelper openHelper;
    private final SchemaDaoSession daoSession;

    private DatabaseHelper(Context appContext) {
        this.appContext = appContext;
        this.openHelper = new SchemaDaoMaster.SchemaOpenHelper(appContext, DATABASE_NAME, null) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Tables a newer schema adds are created; existing rows (key pairs among them) stay.
                SchemaDaoMaster.createAllTables(db, true);
            }
        };
        // The writable database is opened right in the constructor, so the first getInstance does
        // disk work on the calling thread.
        this.daoSession = new SchemaDaoMaster(openHelper.getWritableDb()).createDefaultSession();
    }

    /**
     * Opens the database for the application of the given context; a new application (a new
     * process, or a new test) gets its own.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Only the application context is stored, so no activity passed in is kept alive.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) {
                // The old helper is closed before it is replaced; sessions obtained earlier belong
                // to the closed database.
                instance.openHelper.close();
            }
            instance = new DatabaseHelper(appContext);
        }
        return instance;
    }

    /**
     * The session of the opened database; getInstance must have run first.
     */
    public static SchemaDaoSession getDaoSession() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseHelper.getInstance has not been called");
        }
        return instance.daoSession;
    }
}
