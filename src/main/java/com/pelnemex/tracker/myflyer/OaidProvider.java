/*
 * Fetches the device OAID through OaidClient once and keeps it in a static field for later calls.
 * Also reads a user agent string from the WebView settings or the system property. Both lookups
 * can block and are meant for worker threads.
 */
package com.pelnemex.tracker.myflyer;

import android.content.Context;
import android.text.TextUtils;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.tracker.oaid.OaidClient;

import java.util.concurrent.TimeUnit;

public class OaidProvider {
    /**
     * Set only when OaidClient returns info, so getCachedOaid returns null until a request
     * succeeds.
     */
    private static String cachedOaid;

    /**
     * 获取采集的oaid
     * 使用该接口需要先调用{@link #requestOaid(Context, long, TimeUnit)}接口
     *
     * @return oaid number
     */
    public static String getCachedOaid() {
        return cachedOaid;
    }

    /**
     * 注意：同步调用，需要和先子线程运行
     * 1. {@link #getOaid(Context)}， 5秒超时
     * 2. 后续可直接调用{@link #getCachedOaid()}获取oaid
     */
    public static String getOaid(Context context) {
        return requestOaid(context, 5, TimeUnit.SECONDS);
    }

    /**
     * 同步调用，子线程中
     *
     * @return oaid number
     */
    public static String requestOaid(Context context, long duration, TimeUnit timeUnit) {
        // A non-empty cached value is returned at once; an empty one triggers a new request.
        String oaid = cachedOaid;
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }

        try {
            OaidClient client = new OaidClient(context, duration, timeUnit);
            OaidClient.OaidInfo info = client.getInfo();
            // A null info leaves the cache unchanged, and the method returns the earlier cached
            // value, which is empty or null at this point.
            if (info != null) {
                oaid = info.getOaid();
                cachedOaid = oaid;
                Logger.d("MyFlyerUtil", "OaidClient.Info oaid: " + oaid);
            }
        } catch (Exception e) {
            Logger.e("MyFlyerUtil", "getOaid fail：" + e.getMessage());
        }

        return oaid;
    }

    private static String getSystemUserAgent() {
        String ua = "";
        try {
            // Returns whatever the property holds, which may be null.
            ua = System.getProperty("http.agent");
        } catch (Exception e) {
            Logger.e("MyFlyerUtil", "getUAFromSystem fail：" + e.getMessage());
        }
        return ua;
    }

    /**
     * 注意：同步调用，需要和先子线程运行
     */
    public static String getUserAgent(Context context) {
        String ua = "";
        try {
            // On API 17 and later the WebView default is preferred, with the system property as
            // the fallback when that default is empty or throws.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    ua = android.webkit.WebSettings.getDefaultUserAgent(context);
                    if (TextUtils.isEmpty(ua)) {
                        ua = getSystemUserAgent();
                    }
                } catch (Exception e) {
                    ua = getSystemUserAgent();
                }
            } else {
                ua = getSystemUserAgent();
            }
        } catch (Exception e) {
            Logger.e("MyFlyerUtil", "getUserAgent fail：" + e.getMessage());
        }

        return ua;
    }
}
