/*
 * Static helpers over the greenDAO UserKeypairInfo table, whose key is the user id. Every lookup
 * name, including the key-id and wallet-id ones, ends in queryByUserId with the same argument.
 * insert and saveKeypairInfo both insertOrReplace. Removal deletes by key and then reads the row
 * back to produce its result.
 */
package com.talleza.databaselibrary.dao;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.autoGen.UserKeypairInfoDao;
import com.talleza.databaselibrary.entity.UserKeypairInfo;

/**
 * The wallet key pair record of each user (one row per user id). Callers name the user-id lookup
 * in several ways; all of them read the same row.
 */
public class KeyPairDao {

    private static UserKeypairInfoDao dao() {
        return DatabaseHelper.getDaoSession().getUserKeypairInfoDao();
    }

    /**
     * Returns null when the user has no key pair stored.
     */
    public static UserKeypairInfo queryByUserId(String userId) {
        // A null id returns null without a query.
        return userId == null ? null : dao().load(userId);
    }

    public static UserKeypairInfo findByUserId(String userId) {
        return queryByUserId(userId);
    }

    public static UserKeypairInfo queryById(String userId) {
        return queryByUserId(userId);
    }

    public static UserKeypairInfo findById(String userId) {
        return queryByUserId(userId);
    }

    public static UserKeypairInfo queryByKeyId(String userId) {
        return queryByUserId(userId);
    }

    public static UserKeypairInfo findByWalletId(String userId) {
        return queryByUserId(userId);
    }

    public static UserKeypairInfo getKeypairInfo(String userId) {
        return queryByUserId(userId);
    }

    public static UserKeypairInfo queryKeypairInfo(String userId) {
        return queryByUserId(userId);
    }

    /**
     * Stores the record; a user's earlier record is replaced.
     */
    public static void insert(UserKeypairInfo info) {
        // insertOrReplace keeps at most one row per user id, so a second save for the same user
        // overwrites the first.
        dao().insertOrReplace(info);
    }

    public static void saveKeypairInfo(UserKeypairInfo info) {
        insert(info);
    }

    /**
     * Deletes the user's record; true when none is left afterwards.
     */
    public static boolean removeKeypairInfo(String userId) {
        try {
            // The read-back after the delete is what the boolean comes from: true when load then
            // finds nothing for the id.
            dao().deleteByKey(userId);
            return queryByUserId(userId) == null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
