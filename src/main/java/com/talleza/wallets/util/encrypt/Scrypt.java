package com.talleza.wallets.util.encrypt;

import org.bouncycastle.crypto.generators.SCrypt;

import java.security.GeneralSecurityException;

/**
 * scrypt 密钥派生 (RFC 7914)，keystore 文件用它从口令得到密钥。
 */
public class Scrypt {

    /**
     * @param passwd 口令
     * @param salt   盐
     * @param N      CPU/内存开销，2 的幂
     * @param r      块大小
     * @param p      并行度
     * @param dkLen  派生密钥长度（字节）
     */
    public static byte[] scrypt(byte[] passwd, byte[] salt, int N, int r, int p, int dkLen) throws GeneralSecurityException {
        try {
            return SCrypt.generate(passwd, salt, N, r, p, dkLen);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException(e.getMessage(), e);
        }
    }
}
