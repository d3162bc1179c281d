/*
 * Checks SettingStore's prefix helpers. putWithPrefix("42", "_wallet_status", 1) stores under the
 * plain concatenation 42_wallet_status, which both the plain and the prefixed getter read. A later
 * put of a String under that key replaces the int, so the prefixed String getter returns active.
 */
package com.talleza.utilslibrary.business;

import static org.junit.Assert.assertEquals;

import com.talleza.utilslibrary.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SettingStoreTest {

    @Test
    public void aPrefixedValueIsStoredUnderTheJoinedKeyAndAPutReplacesAValueOfAnotherType() {
        SettingStore store = new SettingStore(RuntimeEnvironment.getApplication());
        store.putWithPrefix("42", "_wallet_status", 1);
        assertEquals(1, store.getInt("42_wallet_status", 0));
        assertEquals(1, store.getIntWithPrefix("42", "_wallet_status", 0));

        store.put("42_wallet_status", "active");
        assertEquals("active", store.getStringWithPrefix("42", "_wallet_status", ""));
    }
}
