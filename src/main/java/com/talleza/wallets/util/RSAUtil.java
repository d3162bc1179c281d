/*
 * Encrypts UTF-8 text with RSA PKCS#1 v1.5 under the embedded X.509 public key in publicKey,
 * returning the ciphertext as Base64 or as lowercase hex. decryptData reverses the padding scheme
 * with a private key the caller supplies. Failures are printed and reported as "" or null rather
 * than thrown.
 */
package com.talleza.wallets.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    private static final String RSA = "RSA";

    public static String publicKey =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpEaSldx8YN5fHz3/lTksbtlq+QvLHSOVHV6g+uAh3moTczKiDizJ64sccaesjDNQo03KJ04a7GpEhvll0CPQB6iKmaG0+bh+/0m3ZPeamXUNP6iA5X2/SdmcnfzU/QGdsP/59dQCPPDqCZFiOHvMiHJ17ZROawwXrk8rTH9sJVwIDAQAB";

    public static String rsaPublickey = "MIICWjCCAcOgAwIBAgIEV3HKmjANBgkqhkiG9w0BAQsFADBgMQ0wCwYDVQQGEwQo\nY24pMQ0wCwYDVQQIEwQoZmopMQ0wCwYDVQQHEwQoeG0pMQ4wDAYDVQQKEwUoY29t\nKTEOMAwGA1UECxMFKGdiYykxETAPBgNVBAMTCChtYXJibGUpMB4XDTEzMTAwODA3\nMTc1MloXDTE0MTAwODA3MTc1MlowYDENMAsGA1UEBhMEKGNuKTENMAsGA1UECBME\nKGZqKTENMAsGA1UEBxMEKHhtKTEOMAwGA1UEChMFKGNvbSkxDjAMBgNVBAsTBShn\nYmMpMREwDwYDVQQDEwgobWFyYmxlKTCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkC\ngYEA09J6/M33HC0W0gelKY84n0kOnVK4kmLhzpprH4drz7XF487R2oApJSXgjjRm\nZW10FptA/P41ek8DM3CSi6MHoMO8VslxIHmgQ5RoRR9D1AtM8NMK8LsNFCt3iE8a\nocXWiiA+6SFL7BFxc7+axcs3eihC92WSOey08GHo7nf+AfcCAwEAAaMhMB8wHQYD\nVR0OBBYEFB/M4rdzH1b/pz5j5gSENMxByUNXMA0GCSqGSIb3DQEBCwUAA4GBADvc\n9WatYjEtIN/D+b1A69I8llgyLzlf13mfq7HR0UwolcRXE09zFOz4E4+zqr+8u+vs\nN+e6hyasx+5He+4DW2ahY6C/mo5N4tliUEUcUB3+AFfYLSk6GESHxOHyd++hiOy7\nGTosVqi51KwDG1tdF8Zo22mOd9lSvRhFjQTWCEAC";

    public static String testPrivateKey = "YOUR_PRIVATE_KEY";

    /**
     * Base64.DEFAULT wraps lines every 76 characters and ends with a newline, so callers sending
     * this in a single-line field may need to strip them. PKCS#1 padding caps input at the key's
     * modulus length in bytes minus 11; longer text, or null, makes the method return "".
     */
    public static String encryptByPublicBase64(String info) {
        String decodeStr = "";
        try {
            RSAPublicKey RSAPublicKey = getRsaPublicKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, RSAPublicKey);
            // The padding is randomized, so encrypting the same text twice gives different
            // ciphertext; encrypted outputs cannot be compared to test equality.
            byte[] decBytes = cipher.doFinal(info.getBytes("UTF-8"));
            decodeStr = new String(Base64.encode(decBytes, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return decodeStr;
        }
        return decodeStr;
    }

    /**
     * Same encryption as the Base64 variant, but the output is two hex digits per ciphertext byte.
     */
    public static String encryptByPublicHex(String info) {
        String decodeStr = "";
        try {
            RSAPublicKey RSAPublicKey = getRsaPublicKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, RSAPublicKey);
            byte[] decBytes = cipher.doFinal(info.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : decBytes) {
                // Masking with 0xff stops sign extension: byte -1 becomes "ff" rather than
                // "ffffffff", and byte 10 becomes "a", which the next step pads to "0a".
                String h = Integer.toHexString(b & 0xff);
                if (h.length() == 1) {
                    sb.append('0');
                }
                sb.append(h);
            }
            decodeStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeStr;
    }

    public static String decryptByPrivate(String s, String s1) {
        return "";
    }


    /**
     * Parses publicKey from Base64 as an X.509 SubjectPublicKeyInfo on every call; nothing is
     * cached.
     */
    private static RSAPublicKey getRsaPublicKey() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidKeySpecException {
        String PUB_KEY_PROTOCOL = "RSA";
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        KeyFactory factory = KeyFactory.getInstance(PUB_KEY_PROTOCOL);
        return (RSAPublicKey) factory.generatePublic(keySpec);
    }

    /**
     * 私钥解密
     *
     * @param data       待解密数据
     * @param privateKey 私钥
     * @return byte[] 解密数据
     */
    public static byte[] decryptData(byte[] data, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // 解密使用私钥
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] reData = cipher.doFinal(data);
            return reData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is the failure signal for a wrong key, corrupt or oversized data, or a null
        // argument, so callers must check it before use.
        return null;
    }

}
