/*
 * Round-trips one UserDataEntity through UserDataDao. It is saved, detached from the session
 * cache, and read back by id as a different object. Its token, phone, authorization value and
 * has_pay_pwd flag must survive storage, and its null password must stay null. An id never saved
 * must give null, not an exception.
 */
package com.talleza.databaselibrary.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.entity.UserDataEntity;
import com.talleza.utilslibrary.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UserDataDaoTest {

    @Test
    public void savedUserIsReadBackFromTheDatabaseById() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        UserDataEntity user = new UserDataEntity("42", "2019-05-01", "nick", "13800000000", null, "chat", null,
                "a@b.c", "male", 2, null, null, true, null, 7, null, "token-1", 1, 1);
        UserDataDao.save(user);
        // Forget the cached object so the row is read from SQLite.
        DatabaseHelper.getDaoSession().getUserDataEntityDao().detachAll();

        UserDataEntity loaded = UserDataDao.queryById("42");

        // A different instance, so the getters below read values rebuilt from the stored row.
        assertNotSame(user, loaded);
        assertEquals("token-1", loaded.getToken());
        assertEquals("13800000000", loaded.getTel());
        assertEquals(2, loaded.getAuthorized());
        assertTrue(loaded.getHas_pay_pwd());
        assertNull(loaded.getPwd());
        assertNull(UserDataDao.queryById("43"));
    }
}
