/*
 * Pins AppConfig under Robolectric: serverBaseUrl and apiBaseUrl give the same address, which
 * AppTestBase also reads to pick its backend port. It also checks that AppConfig.sampleKey equals
 * SpManager.sampleKey.
 */
package com.talleza.utilslibrary.config;

import static org.junit.Assert.assertEquals;

import com.talleza.utilslibrary.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AppConfigTest {

    @Test
    public void theServersAreTheBackendOnThisMachineAndBothReceiptClassesShareTheSeedKey() {
        assertEquals("http://127.0.0.1:18080/", AppConfig.serverBaseUrl(RuntimeEnvironment.getApplication()));
        assertEquals("http://127.0.0.1:18080/", AppConfig.apiBaseUrl(RuntimeEnvironment.getApplication()));
        assertEquals(AppConfig.sampleKey, SpManager.sampleKey);
    }
}
