/*
 * Checks that encodeBase64 emits standard padded Base64: empty input gives an empty string, and
 * inputs of 2, 4 and 6 bytes end in one, two and no '=' characters.
 */
package com.talleza.wallets.util.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashUtilsTest {

    /** RFC 4648, section 10. */
    @Test
    public void encodeBase64MatchesRfc4648Vectors() throws Exception {
        assertEquals("", HashUtils.encodeBase64(new byte[0]));
        assertEquals("Zm8=", HashUtils.encodeBase64("fo".getBytes("US-ASCII")));
        assertEquals("Zm9vYg==", HashUtils.encodeBase64("foob".getBytes("US-ASCII")));
        assertEquals("Zm9vYmFy", HashUtils.encodeBase64("foobar".getBytes("US-ASCII")));
    }
}
