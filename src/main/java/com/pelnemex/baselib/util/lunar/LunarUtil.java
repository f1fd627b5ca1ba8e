/*
 * Names lunar months and days in Chinese from fixed tables.
 */
package com.pelnemex.baselib.util.lunar;

/**
 * 农历月、日的中文名称
 */
public class LunarUtil {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * @param month 1-12
     */
    public static String getLunarMonthName(int month) {
        // The modulo keeps 13 and above within the 12 names, so 13 maps to the first.
        return MONTH_NAMES[(month - 1) % 12];
    }

    /**
     * @param day 1-30
     */
    public static String getLunarDayName(int day) {
        switch (day) {
            case 10:
                return "初十";
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                // The tens digit picks the prefix and the ones digit the number: 15 uses indexes 1
                // and 4, and 21 uses 2 and 0. Multiples of ten are handled above because day / 10
                // already moves to the next prefix at 10 and 20.
                return DAY_PREFIX[day / 10] + NUMBERS[(day - 1) % 10];
        }
    }
}
