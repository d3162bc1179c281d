/*
 * Checks BCSha3Utils' digests against known outputs for "abc" and tests its byte helpers: hex
 * decoding to bytes and to text, and array concatenation.
 */
package com.talleza.wallets.util.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BCSha3UtilsTest {

    /** FIPS 202 SHA3-256 of "abc". */
    @Test
    public void sha256IsSha3Of256Bits() throws Exception {
        // toHexString1 is expected to give lowercase hex, two digits per byte, so the 32-byte
        // digest reads as 64 characters.
        assertEquals("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532",
                BCSha3Utils.toHexString1(BCSha3Utils.sha256("abc".getBytes("US-ASCII"))));
    }

    /** RFC 1321 test suite. */
    @Test
    public void md5MatchesRfc1321Vector() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", BCSha3Utils.md5("abc"));
    }

    /** RFC 2202 HMAC-MD5 test case 2. */
    @Test
    public void md5WithKeyIsHmacMd5() {
        assertEquals("750c783e6ab0b503eaa86e310a5db738", BCSha3Utils.md5("what do ya want for nothing?", "Jefe"));
    }

    @Test
    public void hexDecodesToBytesAndText() {
        // Hex digits are accepted in either case, so "fF" decodes to 0xff, and the leading "00" is
        // kept as a zero byte.
        assertArrayEquals(new byte[]{0x00, 0x7f, (byte) 0xff}, BCSha3Utils.hexStringToByte("007fFF"));
        assertEquals("abc", BCSha3Utils.hexStr2Str("616263"));
    }

    @Test
    public void addPutsTheSecondArrayAfterTheFirst() {
        // The result is a new array holding the first argument's bytes followed by the second's.
        assertArrayEquals(new byte[]{1, 2, 3}, BCSha3Utils.add(new byte[]{1, 2}, new byte[]{3}));
    }
}
