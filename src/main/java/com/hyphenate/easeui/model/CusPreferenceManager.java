/*
 * A lazily created singleton that stores a set of group IDs under one key in the private
 * "AT_MESSAGE" preferences file, reading and replacing it through one editor that is created once
 * and kept for the instance's lifetime.
 */
package com.hyphenate.easeui.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.easeui.EaseUI;

import java.util.Set;

/**
 * 自定义偏好设置管理器
 */
public class CusPreferenceManager {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;
    private static CusPreferenceManager instance = null;
    private static final String KEY_AT_GROUPS = "MY_AT_GROUPS";

    @SuppressLint("CommitPrefEdits")
    private CusPreferenceManager() {
        // EaseUI must already hold a context by the first getInstance call, because the
        // preferences file is opened here.
        mSharedPreferences = EaseUI.getInstance().getContext().getSharedPreferences("AT_MESSAGE", Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public synchronized static CusPreferenceManager getInstance() {
        if (instance == null) {
            instance = new CusPreferenceManager();
        }
        return instance;
    }

    /**
     * 获取'@'消息的群组信息
     *
     * @return 群组集合,未设置时为null
     */
    public Set<String> getAtMeGroups() {
        return mSharedPreferences.getStringSet(KEY_AT_GROUPS, null);
    }

    /**
     * 设置'@'消息的群组信息
     */
    public void setAtMeGroups(Set<String> groupIds) {
        editor.remove(KEY_AT_GROUPS);//移除之前的设置的
        editor.putStringSet(KEY_AT_GROUPS, groupIds);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // getAtMeGroups call right after this already returns the new set.
        editor.apply();
    }
}
