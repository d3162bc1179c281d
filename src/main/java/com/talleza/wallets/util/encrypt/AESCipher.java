package com.talleza.wallets.util.encrypt;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 助记卡加密：二维码里保存的是用交易密码加密后的助记词。
 * AES/CBC/PKCS5Padding, key = PBKDF2-HMAC-SHA256 of the key text with a random 16-byte salt; the
 * salt and a random 16-byte IV in front of the ciphertext, all as one Base64 string (fits in a QR
 * code).
 */
public class AESCipher {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final int SALT_LENGTH = 16;
    private static final int ITERATIONS = 100000;

    private static SecretKeySpec getKey(String key, byte[] salt) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator(new SHA256Digest());
        generator.init(key.getBytes(UTF_8), salt, ITERATIONS);
        return new SecretKeySpec(((KeyParameter) generator.generateDerivedParameters(256)).getKey(), "AES");
    }

    public static String aesEncryptString(String content, String key) throws GeneralSecurityException {
        byte[] saltAndIv = new byte[SALT_LENGTH + IV_LENGTH];
        new SecureRandom().nextBytes(saltAndIv);
        byte[] salt = Arrays.copyOf(saltAndIv, SALT_LENGTH);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key, salt), new IvParameterSpec(saltAndIv, SALT_LENGTH, IV_LENGTH));
        byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
        byte[] out = new byte[saltAndIv.length + encrypted.length];
        System.arraycopy(saltAndIv, 0, out, 0, saltAndIv.length);
        System.arraycopy(encrypted, 0, out, saltAndIv.length, encrypted.length);
        return Base64.toBase64String(out);
    }

    public static String aesDecryptString(String content, String key) throws GeneralSecurityException {
        byte[] in = Base64.decode(content);
        int header = SALT_LENGTH + IV_LENGTH;
        if (in.length <= header) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getKey(key, Arrays.copyOf(in, SALT_LENGTH)), new IvParameterSpec(in, SALT_LENGTH, IV_LENGTH));
        return new String(cipher.doFinal(in, header, in.length - header), UTF_8);
    }
}
