/*
 * Reads the default locale and time zone each time it is called, without caching. getCountry and
 * getLanguage return lowercase parts, while getLocalLanguageCountry joins them with an underscore
 * in the locale's own case, which is the form isCN and isTW compare against. getTimeZoneText
 * formats the current GMT offset of a zone and, on API 18 and up, wraps it for the text direction
 * of the default locale.
 */
package com.pelnemex.common;

import android.os.Build;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 本地环境信息
 */
public class LocalEnvUtil {
    public static String getCountry(){
        return Locale.getDefault().getCountry().toLowerCase();
    }

    public static String getLanguage(){
        return Locale.getDefault().getLanguage().toLowerCase();
    }
    public static String getLocalLanguageCountry(){
        // Keeps the locale's own case, for example zh_CN; with no country the result ends in an
        // underscore, as in en_.
        return Locale.getDefault().getLanguage()+"_"+Locale.getDefault().getCountry();
    }
    public static boolean isCN() {
        // Exact, case-sensitive comparison, unlike isTW, which ignores case.
        if ("zh_CN".equals(LocalEnvUtil.getLocalLanguageCountry())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTW(){
        return "zh_TW".equalsIgnoreCase(getLocalLanguageCountry());
    }

    public static String getTimeZone() {
        Calendar min = Calendar.getInstance();
        final Calendar maxOffset = Calendar.getInstance();
        maxOffset.setTimeZone(min.getTimeZone());
        maxOffset.set(min.get(Calendar.YEAR), Calendar.DECEMBER, 31, 13, 0, 0);
        // The text is built from the default time zone alone, through getTimeZoneText.
        return getTimeZoneText(min.getTimeZone(), true);
    }

    public static String getTimeZoneText(TimeZone tz, boolean includeName) {
        Date now = new Date();

        // Get the GMT offset text
        SimpleDateFormat formatOffset = new SimpleDateFormat("ZZZZ");
        formatOffset.setTimeZone(tz);
        // The offset is formatted for the current instant, so it includes any daylight-saving
        // shift in effect now.
        String gmtOffsetString = formatOffset.format(now);

        int currentVersion = android.os.Build.VERSION.SDK_INT;
        BidiFormatter bidiFormatter = null;
        if (currentVersion >= 18) {
            bidiFormatter = BidiFormatter.getInstance();
        }
        Locale locale = Locale.getDefault();
        boolean isRTL = false;
        // Layout direction comes from the default locale on API 17 and up. On API 18 and up the
        // offset is wrapped with bidi marks so it reads correctly inside right-to-left text; below
        // 18 the plain text is returned.
        if (currentVersion >= 17) {
            isRTL = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
        }
        if (currentVersion >= 18) {
            String result = bidiFormatter.unicodeWrap(gmtOffsetString, isRTL ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
            return result;
        }
        return gmtOffsetString;
    }
}
