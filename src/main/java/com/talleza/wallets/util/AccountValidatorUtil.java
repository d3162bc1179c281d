/*
 * Holds a static check on amount text typed into an input field.
 */
package com.talleza.wallets.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class AccountValidatorUtil {

    /**
     * 金额刚输入小数点（如 "12."）：此后只能再输入两位小数
     */
    private static final Pattern LAST_TWO = Pattern.compile("^\\d+\\.$");

    /**
     * Null gives false. "12." matches, while "12.3" and "." do not.
     */
    public static boolean isLastTwo(CharSequence text) {
        return text != null && LAST_TWO.matcher(text).matches();
    }
}
