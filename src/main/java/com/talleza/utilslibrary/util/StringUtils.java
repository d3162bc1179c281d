/*
 * Number, date and text formatting helpers, plus BigDecimal chains, Base64 and Unicode escape
 * conversion, and an EditText input filter. Double values go through doubleToPlainString, which
 * avoids scientific notation, and formatDecimal, which cuts extra fraction digits without
 * rounding. formatMoney, formatDouble, formatNumber, formatBigDecimal and roundToDouble are thin
 * layers over those two. Numeric strings go through formatNumericString, which caps their
 * character length before DecimalFormat formats them. formatDateString and parseDateToMillis
 * choose a parser for ISO-style timestamps in the same way.
 */
package com.talleza.utilslibrary.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static double roundToDouble(double d, int totalDigital) {
        // Truncates rather than rounds: 1.239 with 2 gives "1.23" from formatDecimal, and so 1.23.
        return Double.valueOf(StringUtils.formatDecimal(d, totalDigital));
    }

    public static String formatNumber(double d) {
        return StringUtils.formatDecimal(d, 5);
    }

    public static String formatDecimal(double num, int totalDigital, boolean... removeLastZero) {
        String s = StringUtils.doubleToPlainString(num);
        int index = s.indexOf(".");
        // Cuts the fraction to at most totalDigital digits without rounding, then drops a lone
        // ".0". Example: 1.23456789 with 5 gives "1.23456", and 2.0 gives "2".
        if (index != -1 && s.length() - 1 - index > totalDigital) {
            s = s.substring(0, index + totalDigital + 1);
        }
        if (s.length() > 1 && s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        // The flag is optional and defaults to keeping zeros. Example: 1.2300001 with 5 gives
        // "1.23000", or "1.23" with the flag set.
        if (removeLastZero != null && removeLastZero.length > 0 && removeLastZero[0]) {
            while (s.contains(".") && s.endsWith("0")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }


    public static String formatMoney(double num, boolean... removeLastZero) {
        int totalDigital = 7;
        String amount = StringUtils.formatDecimal(num, totalDigital, removeLastZero);
        // A fraction of fewer than two digits is redone through formatWithPattern with "0.00". For
        // 12.5, formatDecimal gives "12.5", and 4 - 2 = 2 < 3, so the result becomes "12.50". A
        // whole number such as 12 stays "12" because it has no point.
        if (amount.contains(".") && amount.length() - amount.indexOf(".") < 3)
            amount = formatWithPattern(num, "0.00");
        return amount;
    }


    public static String calculateToPlainString(int startIndex, int endIndex, int calculatorType, BigDecimal... bigDecimals) {
        // Left-folds all values with the one operation chosen by calculatorType. For example, 10,
        // 3 and 2 with type 1 give (10 - 3) - 2 = 5. An unknown type leaves the first value
        // unchanged.
        int sum = bigDecimals.length;
        BigDecimal bigDecimal3 = null;
        if (1 == sum) {//只有一个数,就返回当前的值
            bigDecimal3 = bigDecimals[0];
        } else {
            int currentIndex = 0;
            for (int i = 0; i < sum; i++) {
                if (i == 0) {//第一次计算
                    bigDecimal3 = bigDecimals[i];
                }
                // currentIndex runs one ahead of i, so the last pass (i = sum - 1) finds no next
                // value and does nothing.
                if (currentIndex < sum - 1) {
                    currentIndex = i + 1;
                    BigDecimal bigDecimalMoneyNumTemp = bigDecimals[currentIndex];
                    // 0:加 1:减 2:乘 3:除
                    switch (calculatorType) {
                        case 0:
                            bigDecimal3 = bigDecimal3.add(bigDecimalMoneyNumTemp);
                            break;
                        case 1:
                            bigDecimal3 = bigDecimal3.subtract(bigDecimalMoneyNumTemp);
                            break;
                        case 2:
                            bigDecimal3 = bigDecimal3.multiply(bigDecimalMoneyNumTemp);
                            break;
                        case 3:
                            // Exact where the quotient terminates; 34 significant digits where it
                            // does not, such as 1/3.
                            bigDecimal3 = bigDecimal3.divide(bigDecimalMoneyNumTemp, MathContext.DECIMAL128);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        String result = "";
        // When endIndex is nonzero and the plain string reaches it, only the range from startIndex
        // to endIndex is kept: "123.4567" with 0 and 5 gives "123.4". A shorter string is returned
        // whole.
        if (bigDecimal3 != null && endIndex != 0) {
            result = bigDecimal3.toPlainString();
            if (result.length() >= endIndex) {
                result = result.substring(startIndex, endIndex);
            }
        } else {
            result = bigDecimal3.toPlainString();
        }
        return result;
    }

    public static String readAssetFile(Context context, String assetFileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(assetFileName)));
            String line;
            // Lines are joined without line breaks; an IOException returns whatever was read
            // before it.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; Base64.DEFAULT output contains
        // line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public static String formatDoubleWithScale(Double ten, int scale) {
        String result = doubleToPlainString(ten);
        // scale becomes the total character limit of formatNumericString, not a count of fraction
        // digits: 123.456789 with 5 gives "123.45".
        return formatNumberWithScale(result, scale);
    }

    public static String formatWithPattern(Object source, String pattern) {
        DecimalFormat df = new DecimalFormat("#,###");
        if (!TextUtils.isEmpty(pattern)) {
            // The pattern is appended to "#,###", so "0.00" forms "#,###0.00" and 12.5 formats as
            // "12.50".
            df = new DecimalFormat("#,###" + pattern);
        }
        return df.format(source);
    }

    public static String maskString(String source, int length) {
        int startIndex = source.length() / 2 - length / 2;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char temp = source.charAt(i);
            if (i >= startIndex - 1 && i < startIndex + length) {
                builder.append("*");
            } else {
                builder.append(temp);
            }
        }
        return builder.toString();
    }

    public static String formatNumericString(String numeric, int total, boolean digitalGroup) {
        if (TextUtils.isEmpty(numeric)) return "0";
        // Strings longer than total are cut before formatting. If the integer part alone reaches
        // total, only the integer part is kept; otherwise the first total + 1 characters are kept.
        // Example: "123.456789" with 5 becomes "123.45", and "12345678901234.5" with 12 becomes
        // "12345678901234".
        if (numeric.length() > total) {
            int endIndex = numeric.indexOf(".");
            int size = numeric.length();
            if (endIndex == -1) endIndex = size;
            if (endIndex >= total) {
                numeric = numeric.substring(0, endIndex);
            } else {
                numeric = numeric.substring(0, total + 1);
            }
        }
        DecimalFormat formatter = null;
        // Up to ten fraction digits are kept and trailing zeros are dropped, with DecimalFormat's
        // default HALF_EVEN rounding. The BigDecimal input keeps the string's exact value and
        // throws NumberFormatException for non-numeric text.
        if (digitalGroup) formatter = new DecimalFormat("#,###.##########");
        else formatter = new DecimalFormat("#.##########");
        String result = formatter.format(new BigDecimal(numeric));
        if (result.endsWith(",")) {
            result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String formatDateString(String dateString, String pattern) {
        if (isEmpty(dateString)) return dateString;
        SimpleDateFormat simpleDateFormat = null;
        // A "T" selects the ISO-style parser, which reads the time as UTC when a "Z" is present.
        // Any other string is parsed with the output pattern itself, and returned unchanged when
        // that pattern is empty.
        if (dateString.contains("T") && !dateString.contains("Z")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        } else if (dateString.contains("T") && dateString.contains("Z")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else {
            if (TextUtils.isEmpty(pattern)) return dateString;
            simpleDateFormat = new SimpleDateFormat(pattern);
        }
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string the parser cannot read is returned unchanged.
            return dateString;
        }
        simpleDateFormat.applyPattern(pattern);
        // Output is in the device's default time zone, so a UTC input is shifted to local time.
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String formatNumericLimit12(String numeric, boolean digitalGroup) {
        String result = StringUtils.formatNumericString(numeric, 12, digitalGroup);
        return result;
    }

    public static String formatBigDecimal(BigDecimal bd) {
        return formatDecimal(bd.doubleValue(), 7);
    }

    public interface InvalidInputListener {
        void onInvalidInput(boolean hasInvalidChar);
    }

    public static void applyInvalidCharFilter(EditText editText, final InvalidInputListener listener) {
        // Each call builds its own filter bound to the given listener.
        InputFilter[] filters = new InputFilter[]{new InputFilter() {

                // Allowed characters are whitespace, the literal characters '*' and '$' (plain
                // characters inside a class), ASCII letters and digits, underscore, and the CJK
                // range U+4E00 to U+9FA5. Anything else matches.
                Pattern pattern = Pattern.compile("[^\\s*$a-zA-Z0-9\\u4E00-\\u9FA5_]");

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    Matcher matcher = pattern.matcher(source);
                    // One disallowed character rejects the whole inserted text by returning an
                    // empty string; returning null keeps the input as typed.
                    if (!matcher.find()) {
                        return null;
                    } else {
                        listener.onInvalidInput(true);
                        return "";
                    }
                }
            }};
        // setFilters replaces any filters already on the EditText, including a length limit.
        editText.setFilters(filters);
    }

    public static boolean isEmpty(String numeric) {
        return TextUtils.isEmpty(numeric);
    }

    public static Object calculateScaled(int calculatorType, int scale, int returnType, BigDecimal... bigDecimals) {
        // Uses the same fold as calculateToPlainString, but each division rounds to scale digits
        // HALF_UP. Example: 10 / 3 with scale 2 gives 3.33. returnType 1, 2 or 3 yields a Double,
        // String or Float; any other value returns null.
        int sum = bigDecimals.length;
        BigDecimal bigDecimal3 = null;
        if (1 == sum) {//只有一个数,就返回当前的值
            bigDecimal3 = bigDecimals[0];
        } else {
            int currentIndex = 0;
            for (int i = 0; i < sum; i++) {
                if (i == 0) {//第一次计算
                    bigDecimal3 = bigDecimals[i];
                }
                if (currentIndex < sum - 1) {
                    currentIndex = i + 1;
                    BigDecimal bigDecimalMoneyNumTemp = bigDecimals[currentIndex];
                    // 0:加 1:减 2:乘 3:除
                    switch (calculatorType) {
                        case 0:
                            bigDecimal3 = bigDecimal3.add(bigDecimalMoneyNumTemp);
                            break;
                        case 1:
                            bigDecimal3 = bigDecimal3.subtract(bigDecimalMoneyNumTemp);
                            break;
                        case 2:
                            bigDecimal3 = bigDecimal3.multiply(bigDecimalMoneyNumTemp);
                            break;
                        case 3:
                            bigDecimal3 = bigDecimal3.divide(bigDecimalMoneyNumTemp, scale, BigDecimal.ROUND_HALF_UP);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        Object result = null;
        // 1:double 2:String 3:float
        switch (returnType) {
            case 1:
                // setScale also pads, so 5 with scale 2 becomes 5.00, which shows in the String
                // form.
                result = bigDecimal3.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
                break;
            case 2:
                result = bigDecimal3.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
                break;
            case 3:
                result = bigDecimal3.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
                break;
            default:
                break;
        }
        return result;
    }

    public static String formatDouble(double number) {
        int totalDigital = 7;
        String s = StringUtils.formatDecimal(number, totalDigital);
        return s;
    }

    public static String formatStringNumber(String doubleStr) {
        if (TextUtils.isEmpty(doubleStr)) return "0";
        // Non-numeric text makes Double.valueOf throw NumberFormatException.
        double number = Double.valueOf(doubleStr);
        return formatDouble(number);
    }

    public static String keepHeadAndTail(String src, int low) {
        // Keeps the first and last low characters: "abcdef" with 2 gives "abef".
        String result = src.substring(0, low) + src.substring(src.length() - low);
        return result;
    }

    public static long parseDateToMillis(String dateString) {
        if (isEmpty(dateString)) return 0;
        SimpleDateFormat simpleDateFormat = null;
        // Only strings containing "T" are parsed; every other string, and any parse failure, gives
        // 0.
        if (dateString.contains("T") && !dateString.contains("Z")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        } else if (dateString.contains("T") && dateString.contains("Z")) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else {
            return 0;
        }
        // A time without "Z" is read in the default zone, one with "Z" in UTC, as formatDateString
        // does.
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date != null ? date.getTime() : 0;
    }

    public static String doubleToPlainString(double amount) {
        String s = String.valueOf(amount);
        // String.valueOf switches to scientific notation for very large or very small magnitudes,
        // and BigDecimal rewrites those without an exponent. Example: 1.0E7 becomes "10000000",
        // and 1.0E-4 becomes "0.00010".
        if (s.indexOf("E") > 0 || s.indexOf("e") > 0) {
            s = new BigDecimal(s).toPlainString();
        }
        return s;
    }

    public static String formatNumberWithScale(String number, int totalDigital) {
        String result = formatNumericString(number, totalDigital, false);
        return result;
    }

    public static String formatDateTime(String dateString) {
        return formatDateString(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(String dateString) {
        return formatDateString(dateString, "HH:mm");
    }

    public static String toUnicodeEscape(String unicode) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < unicode.length(); i++) {
            char c = unicode.charAt(i);
            sb.append("\\u" + Integer.toHexString(c));
        }
        return sb.toString();
    }

    public static String fromUnicodeEscape(String unicode) {
        String regex = "(\\\\u(\\p{XDigit}{2,4}))";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(unicode);
        while (matcher.find()) {
            String group = matcher.group(1);
            char code = (char) Integer.parseInt(matcher.group(2), 16);
            // replace swaps every occurrence of the matched escape at once, while the matcher
            // keeps scanning the original string.
            unicode = unicode.replace(group, code + "");
        }
        return unicode;
    }

    public static String extractDigits(String str) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(str);
        // Example: "a1b2" gives "12".
        return matcher.replaceAll("");
    }

}
