package com.talleza.utilslibrary.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void amountsAreCutToSevenDecimalsWithoutRoundingAndLoseATrailingPointZero() {
        assertEquals("1.1234567", StringUtils.formatDouble(1.123456789));
        assertEquals("3", StringUtils.formatDouble(3.0));
        assertEquals("0.5", StringUtils.formatStringNumber("0.5"));
        assertEquals("0", StringUtils.formatStringNumber(""));
    }

    @Test
    public void aDivisionThatDoesNotEndIsCutInsteadOfThrowing() {
        assertEquals("0.333", StringUtils.calculateToPlainString(0, 5, 3, new BigDecimal("1"), new BigDecimal("3")));
    }

    @Test
    public void aServerTimeEndingInZIsReadAsUtc() {
        assertEquals(10000L, StringUtils.parseDateToMillis("1970-01-01T00:00:10Z"));
    }
}
