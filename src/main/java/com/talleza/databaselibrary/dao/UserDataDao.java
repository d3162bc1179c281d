/*
 * Static helpers over the greenDAO UserDataEntity table, keyed by id. The find and get lookups and
 * saveUserData are aliases. save inserts or overwrites by id, while update only writes to a row
 * that already has that id.
 */
package com.talleza.databaselibrary.dao;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.autoGen.UserDataEntityDao;
import com.talleza.databaselibrary.entity.UserDataEntity;

/**
 * The logged-in users' rows, keyed by user id.
 */
public class UserDataDao {

    private static UserDataEntityDao dao() {
        return DatabaseHelper.getDaoSession().getUserDataEntityDao();
    }

    /**
     * Returns null when no row has this id.
     */
    public static UserDataEntity queryById(String id) {
        // A null id returns null without a query.
        return id == null ? null : dao().load(id);
    }

    public static UserDataEntity findById(String id) {
        return queryById(id);
    }

    public static UserDataEntity getUserData(String id) {
        return queryById(id);
    }

    /**
     * Inserts the row, or replaces the one with the same id.
     */
    public static void save(UserDataEntity entity) {
        dao().insertOrReplace(entity);
    }

    public static void saveUserData(UserDataEntity entity) {
        save(entity);
    }

    /**
     * Writes an existing row back.
     */
    public static void update(UserDataEntity entity) {
        // Unlike save, greenDAO's update never inserts; it only rewrites the row with the entity's
        // key.
        dao().update(entity);
    }
}
