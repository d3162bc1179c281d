package com.talleza.wallets.util.encrypt;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.Charset;

/**
 * 摘要与十六进制工具（BouncyCastle）
 */
public class BCSha3Utils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * MD5 摘要，32 位小写十六进制
     */
    public static String md5(String content) {
        MD5Digest digest = new MD5Digest();
        byte[] in = content.getBytes(UTF_8);
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return toHexString1(out);
    }

    /**
     * 带密钥的签名：HMAC-MD5 (RFC 2104)，32 位小写十六进制
     */
    public static String md5(String content, String key) {
        HMac mac = new HMac(new MD5Digest());
        mac.init(new KeyParameter(key.getBytes(UTF_8)));
        byte[] in = content.getBytes(UTF_8);
        mac.update(in, 0, in.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return toHexString1(out);
    }

    /**
     * SHA3-256 (FIPS 202)
     */
    public static byte[] sha256(byte[] data) {
        SHA3Digest digest = new SHA3Digest(256);
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * 两个字节数组首尾相接
     */
    public static byte[] add(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /**
     * 十六进制字符串转字节数组
     */
    public static byte[] hexStringToByte(String hex) {
        return Hex.decode(hex);
    }

    /**
     * 十六进制字符串转成它所表示的 UTF-8 文本
     */
    public static String hexStr2Str(String hex) {
        return new String(Hex.decode(hex), UTF_8);
    }

    /**
     * 字节数组转小写十六进制字符串
     */
    public static String toHexString1(byte[] data) {
        return Hex.toHexString(data);
    }
}
