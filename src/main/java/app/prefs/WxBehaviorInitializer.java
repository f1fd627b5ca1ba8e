/*
 * Configures the shared EventTracker for user-behavior logging. It picks the log endpoint and
 * attaches fixed app and device parameters. It also registers a provider of per-user extras and a
 * callback that logs each send result. init takes the Application and reads its application
 * context for the version lookups.
 */
package app.prefs;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.common.business.cache.CommonTestConfig;

import app.logging.EventTracker;
import app.logging.config.AccessCredentials;
import app.logging.config.LogConfig;
import app.vip.cache.UserInfoCache;

import java.util.HashMap;
import java.util.Map;

public class WxBehaviorInitializer {

    /**
     * Falls back to 0 when the package manager cannot find the app's own package.
     */
    private static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same lookup as getVersionCode but for the version name, falling back to an empty name.
     */
    private static String getVersionName(Context ctx){
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void init(Application application){
        String trackingUrl = CommonTestConfig.urlPrefix().getTrackingUrl();
        // Uses the tracking URL from the test config when one is set, and otherwise a fixed
        // default host; the other two arguments are passed as given.
        LogConfig config = new LogConfig(TextUtils.isEmpty(trackingUrl) ? "cn-hongkong.log.aliyuncs.com" : trackingUrl,"wx-user-behavior","442");
        AccessCredentials credentials = new AccessCredentials("","");
        // These parameters are computed once here, so they stay fixed for the rest of the process.
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("__version__", "" + getVersionName(application.getApplicationContext()));
        commonParams.put("__version_code__", "" + getVersionCode(application.getApplicationContext()));
        // Example: manufacturer "M" and model "X1" give "M(X1)".
        commonParams.put("__deviceModel__", Build.MANUFACTURER + "(" + Build.MODEL + ")");
        commonParams.put("__osVersion__", Build.VERSION.RELEASE);
        EventTracker eventTracker = EventTracker.getInstance();
        eventTracker.setConfig(application, config, credentials);
        eventTracker.setExtras(commonParams);
        // The provider builds a fresh map each time EventTracker asks, so the user ID reflects
        // whichever user is cached at that moment. With no cached user, the map is empty.
        eventTracker.setExtraProvider(new EventTracker.ExtraProvider() {
            @Override
            public Map<String, String> getExtras() {
                Map<String, String> params = new HashMap<>();
                if (null != UserInfoCache.getInstance().getUserInfo()) {
                    params.put("__uuid__", UserInfoCache.getInstance().getUserInfo().getUserInfo().getUser_id());
                }
                return params;
            }
        });
        // Every result is only logged, at error level, whatever its outcome.
        eventTracker.setResultCallback((wxBehaviorResult, reqId, errMsg, sendFlags, sendResult) -> {
            Log.e("WxBehaviorManager", "reqId:" + reqId + "result: " + wxBehaviorResult + " errorMessage:" + errMsg);
        });
    }
}
