/* Stand-in for com.lwcd.weexexpand (origin unknown, not served; it registers Weex modules, and Weex is a plain
 * stand-in here): keeps the Weex modules registered by name, refusing a name taken by another module. */
package com.lwcd.weexexpand;

import android.content.Context;

import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WeexExpandManager {
    private static final WeexExpandManager instance = new WeexExpandManager();
    private final Map<String, Class<? extends WXModule>> modules = new HashMap<String, Class<? extends WXModule>>();

    public static WeexExpandManager getInstance() {
        return instance;
    }

    public synchronized boolean registerModule(Context context, String moduleName, Class<? extends WXModule> moduleClass) {
        Class<? extends WXModule> registered = modules.get(moduleName);
        if (registered != null && registered != moduleClass) {
            return false;
        }
        modules.put(moduleName, moduleClass);
        return true;
    }
}
