/*
 * Static helpers over the greenDAO GroupEntity table, keyed by group code. Each call asks
 * DatabaseHelper's session for the DAO anew, so this class holds no state of its own. The getters
 * are aliases of getGroup and save is an alias of saveGroup. saveGroups is the only call that
 * clears the table before writing.
 */
package com.talleza.databaselibrary.dao;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.autoGen.GroupEntityDao;
import com.talleza.databaselibrary.entity.GroupEntity;

import java.util.List;

/**
 * The chat groups the user is in, keyed by group code.
 */
public class GroupDao {

    /**
     * Fetched on every call rather than kept in a field.
     */
    private static GroupEntityDao dao() {
        return DatabaseHelper.getDaoSession().getGroupEntityDao();
    }

    /**
     * Returns null when no group with this code is stored.
     */
    public static GroupEntity getGroup(String groupCode) {
        // A null code returns null at once, without a query.
        return groupCode == null ? null : dao().load(groupCode);
    }

    public static GroupEntity getByGroupCode(String groupCode) {
        return getGroup(groupCode);
    }

    public static GroupEntity getByCode(String groupCode) {
        return getGroup(groupCode);
    }

    public static GroupEntity queryGroup(String groupCode) {
        return getGroup(groupCode);
    }

    /**
     * Inserts or replaces the group.
     */
    public static void saveGroup(GroupEntity group) {
        // A group without a code has no key to be stored under, so it is dropped without an error.
        if (group != null && group.getGroup_code() != null) {
            dao().insertOrReplace(group);
        }
    }

    public static void save(GroupEntity group) {
        saveGroup(group);
    }

    /**
     * Inserts or replaces the groups, keeping the other stored ones.
     */
    public static void saveAll(List<GroupEntity> groups) {
        if (groups != null) {
            // insertOrReplaceInTx writes the whole list in one transaction, and groups not in the
            // list stay stored.
            dao().insertOrReplaceInTx(groups);
        }
    }

    /**
     * Replaces all stored groups with these; null or empty leaves none stored.
     */
    public static void saveGroups(List<GroupEntity> groups) {
        // Clearing first is what drops groups missing from the new list: with A and B stored,
        // saveGroups([B, C]) leaves B and C.
        dao().deleteAll();
        saveAll(groups);
    }

    public static void deleteGroup(String groupCode) {
        // A null code is ignored rather than passed on as a key.
        if (groupCode != null) {
            dao().deleteByKey(groupCode);
        }
    }
}
