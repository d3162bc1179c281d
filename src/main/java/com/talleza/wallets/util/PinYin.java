package com.talleza.wallets.util;

import android.text.TextUtils;

import java.util.ArrayList;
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

        // Only the first char is examined; a non-Latin first char yields "" rather than its pinyin
        // initial.
        String first_letter = str.substring(0, 1);
        // One Latin letter, for example "a", becomes "A"; digits and symbols give "".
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
        ArrayList<HanziToPinyin3.Token> tokens = HanziToPinyin3.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin3.Token token : tokens) {
                // Type 2 tokens contribute their converted target text; any other token keeps its
                // source text unchanged.
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        // Locale.US keeps lowercasing independent of the device locale.
        return sb.toString().toLowerCase(Locale.US);
    }
}
