/*
 * Copies account names and app ids from the application's manifest meta-data into the static
 * fields of AccountIds, which start out holding placeholder defaults. Code that reads those fields
 * sees manifest values only after loadAppConfig has run; before that the field initializers apply.
 */
package app.account.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppConfigLoader {

    /**
     * Any exception, such as a null meta-data bundle making the first getString throw, is caught
     * and logged. Fields assigned before the failure keep their new values and the rest keep their
     * defaults.
     */
    public static void loadAppConfig(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);

            // Bundle.getString returns null for a key absent from the manifest, and that null
            // overwrites the default.
            AccountIds.wechatAccount = applicationInfo.metaData.getString("wechatAccount");
            AccountIds.dingAccount = applicationInfo.metaData.getString("dingAccount");
            AccountIds.oneKeyLoginAccount = applicationInfo.metaData.getString("oneKeyLoginAccount");
            AccountIds.facebookAccount = applicationInfo.metaData.getString("facebookAccount");
            AccountIds.twitterAccount = applicationInfo.metaData.getString("twitterAccount");

            AccountIds.wechatId = applicationInfo.metaData.getString("wechatId");
            AccountIds.dingTalkId = applicationInfo.metaData.getString("dingTalkId");
            AccountIds.googleId = applicationInfo.metaData.getString("googleId");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Constant", "initConfig error!检查一下哪里配置少配了");
        }
    }

    /**
     * Static mutable holders shared across the process; facebookAccount starts null, while the
     * other fields start with a placeholder or an empty string.
     */
    public static class AccountIds {
        public static String wechatAccount = "demoapp";
        public static String dingAccount = "native";
        public static String oneKeyLoginAccount = "";
        public static String facebookAccount;
        public static String twitterAccount = "";

        public static String wechatId = "YOUR_WECHAT_APP_ID";
        public static String dingTalkId = "YOUR_DINGTALK_APP_ID";
        public static String googleId = "YOUR_GOOGLE_CLIENT_ID";
    }
}
