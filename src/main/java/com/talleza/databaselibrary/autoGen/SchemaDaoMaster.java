/*
 * Ties six greenDAO DAO classes to one database. The constructor registers each DAO class so the
 * base master builds a DaoConfig for it in daoConfigMap. The static helpers create or drop all six
 * tables, and each session call hands the shared database and that config map to a new
 * SchemaDaoSession. The nested open helper creates every table when a database is first created.
 * The same six DAOs are listed in the constructor, createAllTables and dropAllTables, so an added
 * entity must go into all three and into SchemaDaoSession.
 */
package com.talleza.databaselibrary.autoGen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 这是数据库的配置文件
 * master主要用于注册DAO、建表删表以及创建Session
 */
public class SchemaDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper. Android's SQLiteOpenHelper compares it
     * with the version stored in the database file and takes the upgrade path when the stored one
     * is lower, so it must be raised whenever a table changes.
     */
    public static final int SCHEMA_VERSION = 15;

    /**
     * Wraps the raw Android database in greenDAO's Database interface and delegates to the other
     * constructor.
     */
    public SchemaDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }


    public SchemaDaoMaster(Database db) {
        // Registration happens here, before any session exists, because createSession and
        // createDefaultSession read daoConfigMap.
        super(db,SCHEMA_VERSION);
        registerDaoClass(FriendEntityDao.class);
        registerDaoClass(GroupEntityDao.class);
        registerDaoClass(GroupUserRelationDao.class);
        registerDaoClass(PersonEntityDao.class);
        registerDaoClass(UserDataEntityDao.class);
        registerDaoClass(UserKeypairInfoDao.class);
    }


    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag is passed straight to each DAO. With false, creating a table that already
        // exists fails.
        FriendEntityDao.createTable(db, ifNotExists);
        GroupEntityDao.createTable(db, ifNotExists);
        GroupUserRelationDao.createTable(db, ifNotExists);
        PersonEntityDao.createTable(db, ifNotExists);
        UserDataEntityDao.createTable(db, ifNotExists);
        UserKeypairInfoDao.createTable(db, ifNotExists);
    }


    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database database, boolean ifExists) {
        // With false, dropping a table that is already gone fails. With true, missing tables are
        // skipped.
        FriendEntityDao.dropTable(database, ifExists);
        GroupEntityDao.dropTable(database, ifExists);
        GroupUserRelationDao.dropTable(database, ifExists);
        PersonEntityDao.dropTable(database, ifExists);
        UserDataEntityDao.dropTable(database, ifExists);
        UserKeypairInfoDao.dropTable(database, ifExists);
    }

    /**
     * Each call builds a new session with its own cloned configs, so entities cached in one
     * session are not shared with another.
     */
    public SchemaDaoSession createSession(IdentityScopeType type) {
        return new SchemaDaoSession(db, type, daoConfigMap);
    }

    public SchemaDaoSession createDefaultSession() {
        // IdentityScopeType.Session gives the session an identity cache, so loading the same row
        // twice within it returns the same object.
        return new SchemaDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createDefaultSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    /**
     * 数据库首次创建时创建tables
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database is newly created, so no table exists yet and false is
            // enough.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
}
