package com.talleza.wallets.util.encrypt;

import org.bouncycastle.util.encoders.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * keystore 文件的 AES：密钥是 Base64 形式的派生密钥（scrypt 结果），密文是 Base64 文本，
 * iv 取自 cipherparams。AES/CBC/PKCS5Padding.
 */
public class AESOtherUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String key, String content, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key), "AES"), new IvParameterSpec(iv));
        return Base64.toBase64String(cipher.doFinal(content.getBytes(UTF_8)));
    }

    public static String decrypt(String key, String content, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key), "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(Base64.decode(content)), UTF_8);
    }
}
