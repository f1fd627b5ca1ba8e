/*
 * Validates form input with precompiled regular expressions, and tests a string against an array
 * by equality, substring or prefix. Each method returns false when the value or the array is null
 * instead of throwing.
 */
package com.pelnemex.common;

import java.util.regex.Pattern;

/** String checks used by the forms and the storage scan. */
public class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Digits only, 5 to 15 of them, so a leading + or any spaces fail.
     */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * 4 to 6 ASCII letters or digits.
     */
    private static final Pattern CAPTCHA = Pattern.compile("^[0-9a-zA-Z]{4,6}$");
    /**
     * Used with find(), so a single such character anywhere is enough. The set covers whitespace
     * and the hyphen but not the underscore, so "a_b" passes and "a b" is flagged.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"\\s-]");

    public static boolean hasEquals(String value, String[] array) {
        if (value == null || array == null) return false;
        for (String item : array) {
            if (value.equals(item)) return true;
        }
        return false;
    }

    public static boolean hasContains(String value, String[] array) {
        if (value == null || array == null) return false;
        for (String item : array) {
            // An empty item matches every value, since every string contains "".
            if (value.contains(item)) return true;
        }
        return false;
    }

    public static boolean hasStartWith(String value, String[] array) {
        if (value == null || array == null) return false;
        for (String item : array) {
            if (value.startsWith(item)) return true;
        }
        return false;
    }

    public static boolean isContainSpecialChar(String value) {
        return value != null && SPECIAL.matcher(value).find();
    }

    public static boolean isEmail(String value) {
        return value != null && EMAIL.matcher(value).matches();
    }

    public static boolean isPhone(String value) {
        return value != null && PHONE.matcher(value).matches();
    }

    public static boolean isNumeric(String value) {
        // The + needs at least one digit, so an empty string is not numeric.
        return value != null && NUMERIC.matcher(value).matches();
    }

    public static boolean isValidCaptcha(String value) {
        return value != null && CAPTCHA.matcher(value).matches();
    }
}
