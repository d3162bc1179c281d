/*
 * Derives a 32-byte key from a password and salt with scrypt (N=16, r=1, p=1), passes it to
 * AESOtherUtil as a Base64 string, and round-trips a phrase with a fixed 16-byte IV.
 */
package com.talleza.wallets.util.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AESOtherUtilTest {

    @Test
    public void decryptWithDerivedKeyAndIvGivesBackThePlainText() throws Exception {
        byte[] derived = Scrypt.scrypt("pwd".getBytes("UTF-8"), BCSha3Utils.hexStringToByte("00112233"), 16, 1, 1, 32);
        String key = HashUtils.encodeBase64(derived);
        byte[] iv = BCSha3Utils.hexStringToByte("000102030405060708090a0b0c0d0e0f");
        String cipherText = AESOtherUtil.encrypt(key, "word1 word2 word3", iv);
        assertEquals("word1 word2 word3", AESOtherUtil.decrypt(key, cipherText, iv));
    }
}
