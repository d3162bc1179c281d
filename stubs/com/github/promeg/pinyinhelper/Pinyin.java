/* Stand-in for TinyPinyin's Pinyin (not served): tells Chinese characters apart and gives the
 * upper-case pinyin of one, using the platform's ICU Han-Latin transliterator (Android 10 and
 * later; on older systems the character itself is returned). Written from the callers. */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

public final class Pinyin {

    private static Transliterator hanToLatin;

    private Pinyin() {
    }

    /** Whether c is a Chinese character (the CJK unified ideographs U+4E00..U+9FA5, or 〇). */
    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == '\u3007';
    }

    /** The upper-case pinyin of c without tone marks, or c itself when it is not Chinese. */
    public static String toPinyin(char c) {
        // Before Android 10 a Chinese character comes back unchanged, unlike TinyPinyin, which
        // gives its pinyin on any Android version.
        if (!isChinese(c) || Build.VERSION.SDK_INT < 29) {
            return String.valueOf(c);
        }
        synchronized (Pinyin.class) {
            if (hanToLatin == null) {
                hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return hanToLatin.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
        }
    }
}
