/*
 * Static helpers over the greenDAO table of group memberships. A member is found by querying on
 * both group code and phone number, not by loading a key. Saving uses insertOrReplace, so writing
 * the same member again overwrites the row. The query and find lookups and saveRelations are plain
 * aliases.
 */
package com.talleza.databaselibrary.dao;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.entity.GroupUserRelation;

import java.util.List;

/**
 * Members of groups with their nick in the group, looked up by group code and phone number.
 */
public class GroupUserRelationDao {

    /**
     * The generated DAO has the same simple name as this class, so it is written fully qualified
     * here and in the query below.
     */
    private static com.talleza.databaselibrary.autoGen.GroupUserRelationDao dao() {
        return DatabaseHelper.getDaoSession().getGroupUserRelationDao();
    }

    /**
     * The member with this phone number in the group, or null.
     */
    public static GroupUserRelation getRelation(String groupCode, String tel) {
        if (groupCode == null || tel == null) {
            return null;
        }
        // limit(1) stops at the first row matching both conditions. If several rows share the
        // pair, which one comes back depends on the database's order.
        List<GroupUserRelation> list = dao().queryBuilder()
                .where(com.talleza.databaselibrary.autoGen.GroupUserRelationDao.Properties.GroupCode.eq(groupCode),
                        com.talleza.databaselibrary.autoGen.GroupUserRelationDao.Properties.Tel.eq(tel))
                .limit(1)
                .list();
        // list() yields an empty list, not null, when nothing matches, so that is the case mapped
        // to null.
        return list.isEmpty() ? null : list.get(0);
    }

    public static GroupUserRelation queryRelation(String groupCode, String tel) {
        return getRelation(groupCode, tel);
    }

    public static GroupUserRelation findRelation(String groupCode, String tel) {
        return getRelation(groupCode, tel);
    }

    /**
     * Inserts or replaces the relation (its id is group code + phone number).
     */
    public static void saveRelation(GroupUserRelation relation) {
        dao().insertOrReplace(relation);
    }

    public static void save(List<GroupUserRelation> relations) {
        if (relations != null) {
            // The whole list is written in one transaction; a null list does nothing.
            dao().insertOrReplaceInTx(relations);
        }
    }

    public static void saveRelations(List<GroupUserRelation> relations) {
        save(relations);
    }
}
