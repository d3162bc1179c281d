/*
 * Checks Scrypt.scrypt, whose arguments are password, salt, N, r, p and output length, against a
 * known 64-byte result for N=1024, r=8, p=16, compared as lowercase hex.
 */
package com.talleza.wallets.util.encrypt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScryptTest {

    /** RFC 7914, section 12, second vector. */
    @Test
    public void derivesTheRfc7914Vector() throws Exception {
        byte[] dk = Scrypt.scrypt("password".getBytes("US-ASCII"), "NaCl".getBytes("US-ASCII"), 1024, 8, 16, 64);
        assertEquals("fdbabe1c9d3472007856e7190d01e9fe7c6ad7cbc8237830e77376634b373162"
                + "2eaf30d92e22a3886ff109279d9830dac727afb94a83ee6d8360cbdfa2cc0640", BCSha3Utils.toHexString1(dk));
    }
}
