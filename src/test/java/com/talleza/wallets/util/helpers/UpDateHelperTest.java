package com.talleza.wallets.util.helpers;

import static com.talleza.wallets.util.helpers.UpDateHelper.compareVersions;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UpDateHelperTest {

    @Test
    public void versionsCompareByTheirNumberedParts() {
        assertEquals(0, compareVersions("1.0", "1.0"));
        assertEquals(1, compareVersions("1.1", "1.0"));
        assertEquals(-1, compareVersions("0.9", "1.0"));
        assertEquals(1, compareVersions("1.10", "1.9"));
        assertEquals(1, compareVersions("2.0", "1.9.9"));
    }

    @Test
    public void aLongerVersionIsNewerOnlyWhenItsExtraPartsAreNotZero() {
        assertEquals(0, compareVersions("1.2.0", "1.2"));
        assertEquals(0, compareVersions("1.2", "1.2.0.0"));
        assertEquals(1, compareVersions("1.2.1", "1.2"));
        assertEquals(-1, compareVersions("1.2", "1.2.0.3"));
    }
}
