package com.talleza.utilslibrary.config;

import android.content.Context;

import com.talleza.utilslibrary.R;

/**
 * Server addresses, page URLs and SDK keys, read from the settings in res/values/config.xml, and
 * the preference keys the app shares between screens.
 */
public class AppConfig {

    /**
     * Preference key holding the app version whose consent dialog was last accepted.
     */
    public static final String currentVersionKey = "current_version";

    /**
     * Preference key holding the store's customer-service chat account.
     */
    public static final String storeCustomerIdKey = "store_customer_id";

    /**
     * Password the receipt-code seed is encrypted with at rest; also the suffix of its preference
     * key. Read from config_sample_key by init.
     */
    public static String sampleKey;

    /**
     * Loads the settings that are read as fields; BaseApp calls it before any screen starts.
     */
    public static void init(Context context) {
        // Cached so that code without a Context can read it as a field; it is null until init
        // runs.
        sampleKey = context.getString(R.string.config_sample_key);
    }

    private static String hostUrl(Context context) {
        return context.getString(R.string.config_server_scheme) + "://"
                + context.getString(R.string.config_server_host) + ":"
                + context.getResources().getInteger(R.integer.config_server_port);
    }

    /**
     * Base URL of the wallet server (WalletApi, ExternalAssetApi, deep links, study pages).
     */
    public static String serverBaseUrl(Context context) {
        return hostUrl(context) + context.getString(R.string.config_server_path);
    }

    /**
     * Base URL of the store API and of the signed H5 pages.
     */
    public static String apiBaseUrl(Context context) {
        // Same prefix as serverBaseUrl; only the path resource differs.
        return hostUrl(context) + context.getString(R.string.config_api_path);
    }

    public static String signupPageUrl(Context context) {
        return hostUrl(context) + context.getString(R.string.config_signup_page_path);
    }

    /**
     * Pay page that an SDK caller's query string is appended to.
     */
    public static String getPayUrl(Context context) {
        return hostUrl(context) + context.getString(R.string.config_pay_page_path);
    }

    /**
     * Host (host:port) the Qiniu image uploads go to.
     */
    public static String uploadHost(Context context) {
        // Unlike the URL methods, this is read whole from one resource, without the shared scheme
        // and port.
        return context.getString(R.string.config_upload_host);
    }

    /**
     * Id of the Weex app opened by the task sign-in button.
     */
    public static int schemaVersion(Context context) {
        // An integer resource read through Resources.getInteger, not a string.
        return context.getResources().getInteger(R.integer.config_schema_version);
    }

    /**
     * Analytics (Umeng) app key.
     */
    public static String pushAppId(Context context) {
        return context.getString(R.string.config_push_app_id);
    }

    /**
     * Cloud push app key.
     */
    public static String appId(Context context) {
        return context.getString(R.string.config_app_id);
    }

    /**
     * Cloud push app secret.
     */
    public static String appKey(Context context) {
        return context.getString(R.string.config_app_key);
    }

    /**
     * Read straight from its own string resource on every call.
     */
    public static String easemobAppKey(Context context) {
        return context.getString(R.string.config_easemob_app_key);
    }
}
