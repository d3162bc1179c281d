/*
 * Checks that KeyPairDao keeps one key-pair row per user id. A second insert for user 7 replaces
 * the first instead of adding a row, which the count over the whole table confirms.
 * removeKeypairInfo then reports true, and the user has no key pair left.
 */
package com.talleza.databaselibrary.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talleza.databaselibrary.DatabaseHelper;
import com.talleza.databaselibrary.entity.UserKeypairInfo;
import com.talleza.utilslibrary.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class KeyPairDaoTest {

    @Test
    public void aUserKeepsOneKeyPairUntilItIsRemoved() {
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        KeyPairDao.insert(new UserKeypairInfo("7", "old mnemonic", "GOLD", "MOLD", "old keypair"));
        KeyPairDao.insert(new UserKeypairInfo("7", "new mnemonic", "GNEW", "MNEW", "new keypair"));
        // Detached so the query reads the stored row, not an object handed to insert.
        DatabaseHelper.getDaoSession().getUserKeypairInfoDao().detachAll();

        assertEquals("new keypair", KeyPairDao.queryByUserId("7").getKeypair());
        assertEquals(1, DatabaseHelper.getDaoSession().getUserKeypairInfoDao().count());

        assertTrue(KeyPairDao.removeKeypairInfo("7"));
        assertNull(KeyPairDao.queryByUserId("7"));
    }
}
