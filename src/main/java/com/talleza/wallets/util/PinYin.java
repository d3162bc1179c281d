/*
 * Converts text for sorting and grouping. One helper returns an uppercase first letter only when
 * the text starts with a Latin letter. The other turns Chinese characters into pinyin, keeps other
 * characters, and lowercases the result.
 */
package com.talleza.wallets.util;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;
import java.util.regex.Pattern;

public class PinYin {

    /**
     * 获取首字母
     */
    public static String getFirstLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String first_letter = str.substring(0, 1);
        // Only an ASCII letter qualifies: "apple" gives "A", while "张三" or "1abc" give "", so
        // callers get an empty string for any other first character.
        if (Pattern.compile("^[A-Za-z]+$").matcher(first_letter).matches()){
            first_letter = first_letter.toUpperCase();
        }else {
            first_letter = "";
        }
        return first_letter;
    }

    /**
     * 获取拼音
     */
    public static String getPinYin(String input) {
        StringBuilder sb = new StringBuilder();
        if (input != null && input.length() > 0) {
            for (char c : input.toCharArray()) {
                // Chinese characters contribute their pinyin; any other character is kept
                // unchanged.
                if (Pinyin.isChinese(c)) {
                    sb.append(Pinyin.toPinyin(c));
                } else {
                    sb.append(c);
                }
            }
        }
        // Locale.US keeps the lowercasing the same on every device locale; "Ab1" becomes "ab1",
        // and null or empty input gives "".
        return sb.toString().toLowerCase(Locale.US);
    }
}
