/*
 * Keeps two boolean flags in the "setting_info" preferences and mirrors them in fields of one
 * lazily created instance. The stored values are read once at construction, so the getters answer
 * from memory. Each setter writes the preference before updating its field.
 */
package app.prefs;

import com.pelnemex.common.storage.PreferenceUtil;

/**
 * 保存应用的设置, 带缓存功能
 */
public class AppSettings {

    /**
     * 应用图标是否已经显示过
     */
    private boolean appLogoShown;

    /**
     * 点击过新手教程
     */
    private boolean tutorialClicked;
    private PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();

    private static class SettingsHolder {
        public static final AppSettings instance = new AppSettings();
    }
    public static AppSettings getInstance() {
        return SettingsHolder.instance;
    }

    /**
     * Private, so the holder's instance is the only one. Because loading happens here, preference
     * values written after first use by anything other than these setters are not seen.
     */
    private AppSettings() {
        loadSettings();
    }

    public boolean isAppLogoShown() {
        return appLogoShown;
    }
    public boolean isTutorialClicked() {
        return tutorialClicked;
    }

    /**
     * 加载设置到内存
     */
    private void loadSettings() {
        boolean postCrashLog = preferenceUtil.getBoolean("setting_info", "PostCrashLogToggle", true);
        boolean autoCheckVersion = preferenceUtil.getBoolean("setting_info", "AutoCheckVersionToggle", false);
        boolean isNeedPolicyTip = preferenceUtil.getBoolean("setting_info", "IsNeedPolicyShowed", true);
        // A flag that was never stored reads as true, so a fresh install reports both the tutorial
        // as clicked and the logo as shown.
        tutorialClicked = preferenceUtil.getBoolean("setting_info", "IsClickedTutorial", true);
        appLogoShown = preferenceUtil.getBoolean("setting_info", "IsAppLogoShowed", true);
    }

    public void setAppLogoShown(boolean appLogoShown) {
        // Writing the preference first means the stored value and the cached field agree once the
        // call returns.
        preferenceUtil.putBoolean("setting_info", "IsAppLogoShowed", appLogoShown);
        this.appLogoShown = appLogoShown;
    }

    public void setTutorialClicked(boolean tutorialClicked) {
        preferenceUtil.putBoolean("setting_info", "IsClickedTutorial", tutorialClicked);
        this.tutorialClicked = tutorialClicked;
    }
}
