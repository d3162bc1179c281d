/*
 * Checks that AESCoder.encrypt and decrypt round-trip a JSON wallet list under one password, and
 * that decrypting with another password throws IllegalArgumentException.
 */
package com.talleza.wallets.util.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AESCoderTest {

    @Test
    public void decryptWithSamePasswordGivesBackThePlainText() {
        String json = "[{\"address\":\"GABC\",\"seed\":\"SXYZ\",\"type\":1}]";
        String cipherText = AESCoder.encrypt(json.getBytes(), "123456");
        assertNotEquals(json, cipherText);
        assertEquals(json, AESCoder.decrypt(cipherText, "123456"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void decryptWithWrongPasswordThrows() {
        String cipherText = AESCoder.encrypt("mnemonic words".getBytes(), "123456");
        // The test passes only if decrypt detects the wrong key; returning any text would fail it.
        AESCoder.decrypt(cipherText, "654321");
    }
}
