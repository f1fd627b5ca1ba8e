/*
 * Formats today's date and counts calendar days between two instants, both in the device's default
 * time zone.
 */
package com.pelnemex.common.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates as the app shows and compares them. */
public class DateShowUtil {

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        // Locale.US keeps the digits ASCII whatever the device language; the time zone is the
        // default one.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Calendar days from start to end (negative when end is earlier). */
    public static int differentDays(Date start, Date end) {
        return differentDays(start.getTime(), end.getTime());
    }

    public static int differentDays(long startMillis, long endMillis) {
        // Both ends move to noon of their local day, so the hour of day cancels out: 23:00 one day
        // and 01:00 the next give 24 hours, hence 1. The division truncates toward zero.
        return (int) ((dayStart(endMillis) - dayStart(startMillis)) / (24L * 60 * 60 * 1000));
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // The hour is set to 12, not 0, and the minute, second and millisecond fields are cleared,
        // so only the day matters.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
