/*
 * Exercises FriendDao and PersonDao against the database that DatabaseHelper opens for the
 * Robolectric app. A stored friend row with a remark is refreshed by saveFriends with two people,
 * one already a friend and one new. The test then checks that the old row kept its remark and
 * remindMsg false, and that the new row was made with remindMsg true. Finally, deleting the
 * contact by phone number must remove the relation and keep the person.
 */
package com.talleza.databaselibrary.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.entity.FriendEntity;
import com.talleza.databaselibrary.entity.PersonEntity;
import com.talleza.utilslibrary.BaseApp;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class FriendDaoTest {

    @Test
    public void refreshingTheFriendListKeepsRemarksAndContactDeletionRemovesTheRelation() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        FriendDao.save(Collections.singletonList(new FriendEntity("12", "1", "2", 0, "Boss", false)));

        PersonEntity known = new PersonEntity("13900000002", "2", "b", null);
        PersonEntity added = new PersonEntity("13900000003", "3", "c", null);
        PersonDao.save(Arrays.asList(known, added));
        FriendDao.saveFriends("1", Arrays.asList(known, added));
        // Detaching makes the reads below load rows from SQLite instead of returning the objects
        // just saved.
        DatabaseHelper.getDaoSession().getFriendEntityDao().detachAll();

        FriendEntity kept = FriendDao.getFriend("1", "2");
        assertEquals("Boss", kept.getRemark());
        assertFalse(kept.remindMsg());
        assertTrue(kept.getIs_friend());
        assertTrue(FriendDao.queryFriend("1", "3").remindMsg());

        // The chat server names the deleted contact by phone number.
        PersonDao.deleteFriend("1", "13900000003");
        assertNull(FriendDao.getFriend("1", "3"));
        assertEquals("c", PersonDao.getPersonByTel("13900000003").getNick());
    }
}
