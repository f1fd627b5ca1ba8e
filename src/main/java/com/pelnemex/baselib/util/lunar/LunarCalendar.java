/*
 * Converts a Gregorian date to a lunar year, month, day and leap flag. It counts the days since
 * the first lunar day of 1900, then subtracts whole lunar years and whole months taken from the
 * bit table. The static helpers decode one year's entry. solar2Lunar is the only way to get a
 * filled instance, and the getters only read what it stored. The table is indexed by year - 1900,
 * so dates must fall inside the years it covers.
 */
package com.pelnemex.baselib.util.lunar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 公历转农历（1900-2049），按农历数据表逐年逐月扣减天数
 */
public class LunarCalendar {

    /**
     * 每年一项：低 4 位为闰月月份（0 表示无闰月），第 5-16 位依次为 1-12 月是否大月（30 天），
     * 第 17 位为闰月是否大月
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0
    };

    /**
     * Table index 0 is this year, so every helper needs MIN_YEAR <= year < MIN_YEAR +
     * LUNAR_INFO.length.
     */
    private static final int MIN_YEAR = 1900;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private int lunarYear;
    private int lunarMonth;
    private int dayOfLunarMonth;
    private boolean leapMonth;

    public int getLunarYear() {
        return lunarYear;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getDayOfLunarMonth() {
        return dayOfLunarMonth;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }

    private static int leapMonth(int year) {
        // The low 4 bits hold the leap month number, or 0 when the year has none.
        return LUNAR_INFO[year - MIN_YEAR] & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        // Bit 0x10000 chooses 30 or 29 days for the leap month.
        return (LUNAR_INFO[year - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        // Month 1 tests bit 0x8000 and month 12 tests bit 0x10; a set bit means 30 days.
        return (LUNAR_INFO[year - MIN_YEAR] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        // 348 is twelve 29-day months. The loop adds one day for each set bit from 0x8000 down to
        // 0x10, so seven long months and no leap month give 355.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((LUNAR_INFO[year - MIN_YEAR] & i) != 0) {
                sum += 1;
            }
        }
        return sum + leapDays(year);
    }

    public static LunarCalendar solar2Lunar(Calendar solar) {
        // 只取年月日，按 UTC 计算天数差，避免夏令时影响
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH));
        Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        base.clear();
        // 1900-01-31 为农历 1900 年正月初一
        base.set(1900, Calendar.JANUARY, 31);
        // Both calendars sit at UTC midnight, so the difference is an exact multiple of a day, and
        // the base date itself gives offset 0.
        int offset = (int) ((utc.getTimeInMillis() - base.getTimeInMillis()) / DAY_MILLIS);

        LunarCalendar lunar = new LunarCalendar();
        int year = MIN_YEAR;
        int days = 0;
        // Whole years are subtracted while offset stays positive. For a date inside a year the
        // loop overshoots by one year, which leaves offset negative.
        for (; year < MIN_YEAR + LUNAR_INFO.length && offset > 0; year++) {
            days = yearDays(year);
            offset -= days;
        }
        // Undoes the overshoot: for offset 1 the first pass gives 1 - yearDays(1900) < 0 and year
        // becomes 1901, and this restores offset 1 and year 1900.
        if (offset < 0) {
            offset += days;
            year--;
        }
        lunar.lunarYear = year;

        int leap = leapMonth(year);
        boolean isLeap = false;
        int month = 1;
        // Months use the same overshoot scheme, and the leap month is inserted right after month
        // leap.
        for (; month < 13 && offset > 0; month++) {
            // This branch repeats month number leap as the leap month. On the next pass isLeap is
            // still true, so the else branch takes the ordinary month leap + 1.
            if (leap > 0 && month == leap + 1 && !isLeap) {
                // 闰月
                --month;
                isLeap = true;
                days = leapDays(year);
            } else {
                days = monthDays(year, month);
            }
            // isLeap is cleared while month leap + 1 is subtracted, so after the loop it is still
            // true only if the stop happened inside the leap month.
            if (isLeap && month == leap + 1) {
                isLeap = false;
            }
            offset -= days;
        }
        // Offset 0 means the date is the first day of the next month. After ordinary month leap
        // that month is the leap month, so the flag is set and the number steps back. After the
        // leap month it is ordinary month leap + 1, so the flag is cleared.
        if (offset == 0 && leap > 0 && month == leap + 1) {
            if (isLeap) {
                isLeap = false;
            } else {
                isLeap = true;
                --month;
            }
        }
        // Undoes the month overshoot. The flag from the loop is kept, so a date inside the leap
        // month keeps isLeap true.
        if (offset < 0) {
            offset += days;
            --month;
        }
        lunar.lunarMonth = month;
        lunar.leapMonth = isLeap;
        // offset now counts the days already passed in the month, so the 1-based day is offset +
        // 1. The base date gives year 1900, month 1, day 1.
        lunar.dayOfLunarMonth = offset + 1;
        return lunar;
    }
}
