/* Stand-in for EaseUI's EaseUser (the app's EaseUI module is missing): a contact shown in the contact lists; the
 * initial letter (for sorting and section headers) comes from the nickname, Chinese turned into pinyin. */
package com.hyphenate.easeui.domain;

import android.icu.text.Transliterator;

public class EaseUser {
    private final String username;
    private String nickname;
    private String avatar;
    private String id;
    private String tel;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.initialLetter = null;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /** "A" to "Z", or "#" when the name does not start with a letter. */
    public String getInitialLetter() {
        if (initialLetter == null) {
            initialLetter = initialOf(nickname != null && nickname.length() > 0 ? nickname : username);
        }
        return initialLetter;
    }

    private static String initialOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        String first = name.trim().substring(0, 1);
        char letter = first.charAt(0);
        if (letter > 0x7f) {
            try {
                String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first).trim();
                letter = latin.isEmpty() ? '#' : latin.charAt(0);
            } catch (RuntimeException | LinkageError e) {
                letter = '#';
            }
        }
        letter = Character.toUpperCase(letter);
        return letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#";
    }
}
