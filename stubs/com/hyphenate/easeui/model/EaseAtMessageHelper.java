/* Stand-in for EaseUI's EaseAtMessageHelper (the app's EaseUI module is missing): keeps the users picked with "@"
 * for the message being typed, finds which of them the text mentions (by "@" and their nickname), and keeps the
 * groups where someone mentioned the current user (stored through CusPreferenceManager). */
package com.hyphenate.easeui.model;

import android.text.TextUtils;

import com.hyphenate.easeui.utils.EaseUserUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class EaseAtMessageHelper {
    private static final String AT_ALL = "@all";
    private static EaseAtMessageHelper instance;
    private final List<String> toAtUserList = new ArrayList<String>();

    private EaseAtMessageHelper() {
    }

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public synchronized void addAtUser(String username) {
        if (!toAtUserList.contains(username)) {
            toAtUserList.add(username);
        }
    }

    public synchronized boolean containsAtUsername(String content) {
        return !getAtMessageUsernames(content).isEmpty();
    }

    public boolean containsAtAll(String content) {
        return content != null && content.toLowerCase(Locale.ROOT).contains(AT_ALL);
    }

    /** The picked users whose "@nickname" (or "@username") is still in the text. */
    public synchronized List<String> getAtMessageUsernames(String content) {
        List<String> usernames = new ArrayList<String>();
        if (TextUtils.isEmpty(content)) {
            return usernames;
        }
        for (String username : toAtUserList) {
            if (content.contains("@" + EaseUserUtils.getUserNick(username)) || content.contains("@" + username)) {
                usernames.add(username);
            }
        }
        return usernames;
    }

    public JSONArray atListToJsonArray(List<String> atList) {
        JSONArray jsonArray = new JSONArray();
        if (atList != null) {
            for (String username : atList) {
                jsonArray.put(username);
            }
        }
        return jsonArray;
    }

    public synchronized void cleanToAtUserList() {
        toAtUserList.clear();
    }

    public void removeAtMeGroup(String groupId) {
        CusPreferenceManager preferences = CusPreferenceManager.getInstance();
        Set<String> stored = preferences.getAtMeGroups();
        if (stored != null && stored.contains(groupId)) {
            Set<String> groups = new HashSet<String>(stored);
            groups.remove(groupId);
            preferences.setAtMeGroups(groups);
        }
    }
}
