/*
 * Round-trips a twelve-word mnemonic through AESCipher's string encrypt and decrypt under one
 * password, checking that the ciphertext differs from the input and that decrypting restores it
 * exactly.
 */
package com.talleza.wallets.util.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AESCipherTest {

    @Test
    public void decryptStringGivesBackTheMnemonic() throws Exception {
        String mnemonic = "abandon ability able about above absent absorb abstract absurd abuse access accident";
        String qrText = AESCipher.aesEncryptString(mnemonic, "888888");
        assertNotEquals(mnemonic, qrText);
        assertEquals(mnemonic, AESCipher.aesDecryptString(qrText, "888888"));
    }
}
