package com.talleza.utilslibrary.config;

/**
 * Preference keys of the receipt code, stored with the user id as prefix.
 */
public class SpManager {

    /**
     * The same key as AppConfig.sampleKey, so the seed SetReceiptActivity writes is the one
     * QrPayActivity reads.
     */
    public static final String sampleKey = AppConfig.sampleKey;

    /**
     * "1" once the receipt code is set up; empty when it has to be set up again.
     */
    public static final String skCodeStatusKey = "sk_code_status";
}
