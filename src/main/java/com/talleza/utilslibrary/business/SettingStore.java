/*
 * Wraps one private SharedPreferences file named "walletSetting" for typed reads and writes, with
 * variants that build the key by joining a prefix and a key. The preferences handle is static, so
 * all instances share it, and it stays null until the first constructor runs. Prefixed and plain
 * calls share one key space: putWithPrefix("user_", "lang", v) writes the key "user_lang", which
 * getString("user_lang", ...) also reads.
 */
package com.talleza.utilslibrary.business;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingStore {

    private static SharedPreferences sp;

    /**
     * Every construction rebinds the shared static handle to the same file.
     */
    public SettingStore(Context context) {
        sp = context.getSharedPreferences("walletSetting", Context.MODE_PRIVATE);
    }

    public int getIntWithPrefix(String prefix, String key,int devaultValue){
        return  sp.getInt(prefix+key, devaultValue);
    }

    /**
     * The int default is widened to long.
     */
    public long getLong(String key, int defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
    public String getStringWithPrefix(String prefix,String key,String defaultValue){
        return  sp.getString(prefix+key,defaultValue);
    }

    public void put(String key, Object object) {
        // The old value is removed first so a key can change type. A value that is not a String,
        // Boolean, Integer or Long leaves the key removed and stores nothing. Each apply is a
        // separate asynchronous commit.
        sp.edit().remove(key).apply();
        if (object instanceof String) {
            sp.edit().putString(key, (String) object).apply();
        } else if (object instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) object).apply();
        } else if (object instanceof Integer) {
            sp.edit().putInt(key, (Integer) object).apply();
        } else if (object instanceof Long) {
            sp.edit().putLong(key, (Long) object).apply();
        }
    }

    public void putWithPrefix(String prefix,String key,Object val){
        String fullKey = prefix+key;
        sp.edit().remove(fullKey).apply();
        if (val instanceof  String){
            sp.edit().putString(fullKey, (String) val).apply();
        }else if (val instanceof Boolean){
            sp.edit().putBoolean(fullKey, (Boolean)val).apply();
        }else if (val instanceof  Integer){
            sp.edit().putInt(fullKey,(Integer)val).apply();
        }else if (val instanceof  Long){
            sp.edit().putLong(fullKey,(Long)val).apply();
        }
    }

    public boolean getBooleanWithPrefix(String prefix,String key,boolean defaultValue){
        return sp.getBoolean(prefix+key,defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }
}
