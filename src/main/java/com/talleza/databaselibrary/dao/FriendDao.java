/*
 * Wraps the FriendEntityDao of the shared DatabaseHelper session in static helpers that look up,
 * store, update and delete friend relations by owner id and friend id. Lookups match both OwnerId
 * and User_Id. saveFriends reads each existing relation through getFriend before writing the whole
 * batch in one transaction.
 */
package com.talleza.databaselibrary.dao;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.autoGen.FriendEntityDao;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.PersonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend relations: one row per owner and friend, with the owner's remark and reminder setting.
 */
public class FriendDao {

    /**
     * Fetched from the session on every call, so this class holds no DAO in a field.
     */
    private static FriendEntityDao dao() {
        return DatabaseHelper.getDaoSession().getFriendEntityDao();
    }

    /**
     * The relation of ownerId to friendId, or null when there is none.
     */
    public static FriendEntity getFriend(String ownerId, String friendId) {
        if (ownerId == null || friendId == null) {
            return null;
        }
        // Only one row is fetched; if several rows exist for the same pair, which one comes back
        // is not fixed, because no order is set.
        List<FriendEntity> list = dao().queryBuilder()
                .where(FriendEntityDao.Properties.OwnerId.eq(ownerId), FriendEntityDao.Properties.User_Id.eq(friendId))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static FriendEntity queryFriend(String ownerId, String friendId) {
        return getFriend(ownerId, friendId);
    }

    /**
     * Inserts or replaces the relations in one transaction.
     */
    public static void save(List<FriendEntity> friends) {
        if (friends != null) {
            dao().insertOrReplaceInTx(friends);
        }
    }

    /**
     * Stores every person as a friend of ownerId. A relation already stored keeps its remark and
     * reminder setting; a new one has reminders on.
     */
    public static void saveFriends(String ownerId, List<PersonEntity> persons) {
        if (persons == null) {
            return;
        }
        List<FriendEntity> friends = new ArrayList<>();
        for (PersonEntity person : persons) {
            // Persons without an id are skipped, because the relation is both looked up and built
            // from that id.
            if (person == null || person.getId() == null) {
                continue;
            }
            // This runs one query per person, and these reads happen outside the transaction used
            // for the final write.
            FriendEntity friend = getFriend(ownerId, person.getId());
            if (friend == null) {
                // For ownerId "u1" and person id "p2", the first constructor argument is "u1p2".
                friend = new FriendEntity(ownerId + person.getId(), ownerId, person.getId(), 1, null, true);
            } else {
                friend.setIs_friend(true);
            }
            friends.add(friend);
        }
        // An empty persons list still reaches here and writes nothing.
        dao().insertOrReplaceInTx(friends);
    }

    /**
     * Writes a relation read with getFriend back.
     */
    public static void updateFriend(FriendEntity friend) {
        dao().update(friend);
    }

    public static void removeFriend(String ownerId, String friendId) {
        if (ownerId == null || friendId == null) {
            return;
        }
        // Deletes every row that matches both ids, not just the first, in one transaction.
        dao().deleteInTx(dao().queryBuilder()
                .where(FriendEntityDao.Properties.OwnerId.eq(ownerId), FriendEntityDao.Properties.User_Id.eq(friendId))
                .list());
    }
}
