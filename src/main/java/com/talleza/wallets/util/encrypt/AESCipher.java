package com.talleza.wallets.util.encrypt;

import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 助记卡加密：二维码里保存的是用交易密码加密后的助记词。
 * AES/CBC/PKCS5Padding, key = SHA-256 of the key text, a random 16-byte IV in front of the
 * ciphertext, all as one Base64 string (fits in a QR code).
 */
public class AESCipher {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec getKey(String key) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8)), "AES");
    }

    public static String aesEncryptString(String content, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.toBase64String(out);
    }

    public static String aesDecryptString(String content, String key) throws GeneralSecurityException {
        byte[] in = Base64.decode(content);
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF_8);
    }
}
