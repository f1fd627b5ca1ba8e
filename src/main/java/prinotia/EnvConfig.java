/*
 * Process-wide configuration singleton that records the Application, loads app settings and policy
 * links, and starts login-related SDKs after privacy agreement. setApplication must run before
 * initialize, which reads the static appContext. initialize subscribes to "PrinoTiaEgg" Bundle
 * events that reset test mode and login flags. It also replays onPrivacyAgreed when agreement was
 * stored earlier.
 */
package prinotia;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnemex.account.utils.LoginFlagState;
import com.pelnemex.account.utils.OneKeyHelper;
import com.pelnemex.common.SpUtils;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.event.LiveEventBus;
import com.pelnemex.common.logger.Logger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import app.account.log.CountryCodeHelper;
import app.account.sdk.WeChatSdk;
import app.account.util.AppConfigLoader;
import app.account.util.PolicyLinks;

public class EnvConfig {
    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * JVM class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private final static EnvConfig instance = new EnvConfig();
    }

    private static Context appContext;
    private static Application application;

    private boolean enableAnalytics = true;
    private boolean testMode = false;
    private boolean cnMode = true;
    private boolean twitterEnabled = false;
    private boolean oneKeyAvailable = true;
    private String proId;

    // one-key login is available only when its SDK class is on the classpath
    private void checkOneKeySdk() {
        try {
            Class.forName("com.pelnemex.onekeyjni.onekeysdk.OneKeyUtil");
            oneKeyAvailable = true;
        } catch (ClassNotFoundException e) {
            oneKeyAvailable = false;
        }
    }

    public static EnvConfig getInstance() {
        return InstanceHolder.instance;
    }

    public static Context getContext() {
        return appContext;
    }

    private void initTwitter() {
        try {
            // Missing meta-data makes this throw or pass null keys, and the exception is only
            // logged. Because everything shares one try block, any failure also skips the SDK init
            // that follows.
            ApplicationInfo appInfo = getContext().getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String twitterKey = appInfo.metaData.getString("twitterKey");
            String twitterSecret = appInfo.metaData.getString("twitterSecret");
            TwitterConfig.Builder builder = new TwitterConfig.Builder(appContext);
            TwitterAuthConfig twitterAuthConfig = new TwitterAuthConfig(twitterKey, twitterSecret);
            builder.twitterAuthConfig(twitterAuthConfig);
            Twitter.initialize(builder.build());

            WeChatSdk.INSTANCE.init();

        } catch (Exception e) {
            Logger.e(e, "init twitter sdk error");
        }
    }


    private void applyBundleConfig(Bundle bundle) {
        // Missing keys fall back: isTest to the build's debug flag, isEggControl to false and isCN
        // to true. Example: a Bundle holding only isCN=false sets both login flags false and test
        // mode to the debug flag. isCN feeds LoginFlagState, not cnMode.
        boolean isTest = bundle.getBoolean("isTest", AppConfig.meta().isDebug());
        boolean isEggControl = bundle.getBoolean("isEggControl", false);
        boolean isCN = bundle.getBoolean("isCN", true);
        LoginFlagState.INSTANCE.setPendingFlag(isEggControl);
        LoginFlagState.INSTANCE.setEnabledFlag(isCN);
        setTestMode(isTest);
    }

    public EnvConfig setApplication(Application application) {
        appContext = application.getApplicationContext();
        EnvConfig.application = application;
        return this;
    }

    public String getAppType() {
        return AppConfig.meta().getBuildInAppType();
    }

    public String getProductId() {
        // A proId set through setProId wins; null or empty falls back to the configured product
        // ID.
        return TextUtils.isEmpty(proId) ? AppConfig.meta().getProId() : proId;
    }

    public EnvConfig initialize() {
        checkOneKeySdk();
        AppConfigLoader.loadAppConfig(appContext);
        String termsUrl = appContext.getString(StringRes.termsUrl);
        String privacyUrl = appContext.getString(StringRes.privacyUrl);
        if (!TextUtils.isEmpty(termsUrl)) {
            PolicyLinks.setTermsUrl(termsUrl);
        }

        if (!TextUtils.isEmpty(privacyUrl)) {
            PolicyLinks.setPrivacyUrl(privacyUrl);
        }

        LiveEventBus.get()
                .with("PrinoTiaEgg", Bundle.class)
                .myObserveForever(this::applyBundleConfig);
        // The key is the package name with "agree_privacy_key" appended, with no separator;
        // onPrivacyAgreed writes the same key.
        boolean privacyAgreed = SpUtils.getBoolean(appContext,
                appContext.getPackageName() + "agree_privacy_key", false);
        if (privacyAgreed) {
            onPrivacyAgreed();
        }
        return this;
    }

    public void onPrivacyAgreed() {
        // Before initialize has run checkOneKeySdk, oneKeyAvailable still holds its default true,
        // so calling this method first tries the one-key SDK regardless.
        if (oneKeyAvailable)
            OneKeyHelper.Companion.initSdk(application);
        SpUtils.putBoolean(appContext,
                appContext.getPackageName() + "agree_privacy_key", true);
        // Runs again on each call and overwrites CountryCodeHelper's static prefix and selection.
        CountryCodeHelper.detectCountry(getContext());
        if (twitterEnabled)
            initTwitter();
    }

    public boolean isCnMode() {
        return this.cnMode;
    }

    /**
     * Registration answers with a logged-in user (parsed as a login) in mainland mode.
     */
    public boolean isPhoneRegister() {
        // Returns the same flag as isCnMode, so setCnMode changes both answers.
        return this.cnMode;
    }

    public boolean isOneKeyAvailable() {
        return this.oneKeyAvailable;
    }

    public boolean isEnableAnalytics() {
        return enableAnalytics;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public EnvConfig setCnMode(boolean cnMode) {
        this.cnMode = cnMode;
        return this;
    }

    public EnvConfig setProId(String proId) {
        this.proId = proId;
        return this;
    }

    public EnvConfig setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }
}
