package com.talleza.wallets.util.encrypt;

import org.bouncycastle.util.encoders.Base64;

/**
 * 编码工具
 */
public class HashUtils {

    /**
     * 标准 Base64 (RFC 4648)，不换行
     */
    public static String encodeBase64(byte[] data) {
        return Base64.toBase64String(data);
    }
}
