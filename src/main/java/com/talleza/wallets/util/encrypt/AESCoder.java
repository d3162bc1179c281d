package com.talleza.wallets.util.encrypt;

import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用口令加密/解密本地保存的数据（密钥对列表、助记词、收款码种子）。
 * The key is the SHA-256 of the password; the text is AES/GCM with a random 12-byte IV, stored as
 * Base64 of IV followed by the ciphertext and its tag. A wrong password fails the tag check, so
 * decrypt throws instead of handing back garbage.
 */
public class AESCoder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static SecretKeySpec getKey(String password) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * 加密
     *
     * @param data     明文
     * @param password 口令
     * @return Base64 密文
     */
    public static String encrypt(byte[] data, String password) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(password), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.toBase64String(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密
     *
     * @param data     encrypt 得到的 Base64 密文
     * @param password 口令
     * @return 明文
     * @throws IllegalArgumentException 口令错误或密文损坏
     */
    public static String decrypt(String data, String password) {
        try {
            byte[] in = Base64.decode(data);
            if (in.length < IV_LENGTH) {
                throw new IllegalArgumentException("ciphertext too short");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(password), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }
}
