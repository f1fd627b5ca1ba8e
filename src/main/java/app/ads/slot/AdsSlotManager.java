/*
 * Holds the current ad slot configuration in a lazily created singleton and lets observers watch
 * it. On first access the constructor restores a serialized SlotsInfo from slotsInfo.cache. If
 * there is none and the built-in app type does not match CHANNELS, it parses the monetizingKey
 * entry of a bundled properties file instead. updateSlotsInfo replaces the held info, rewrites the
 * cache and can notify Observable observers. The getters read nested values and return null at the
 * first missing level.
 */
package app.ads.slot;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdsManager;

import com.pelnemex.common.Configuration;
import com.pelnemex.common.StringUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.SerializeUtil;
import com.pelnemex.mobile.ads.strategy.bean.SlotInfo;
import com.pelnemex.mobile.ads.strategy.bean.SlotsInfo;

import java.util.Map;
import java.util.Observable;

public class AdsSlotManager extends Observable {
    /**
     * When StringUtil.hasEquals matches the built-in app type against this list, there is no
     * built-in fallback, and slotsInfo stays null until a remote load succeeds.
     */
    public static final String[] CHANNELS = {"chn-huawei", "chn-vivo", "chn-oppo", "chn-yyb", "chn-googleplay"};
    private String TAG = "AdsSlotManager";
    private Context appContext;
    private SlotsInfo slotsInfo = null;
    /**
     * True only while the held info came from the bundled properties rather than from the cache or
     * a remote update.
     */
    private boolean fromBuiltIn = false;

    private AdsSlotManager() {
        loadCachedSlotsInfo();
    }

    public static AdsSlotManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs inside the constructor, so the first getInstance call reads the cache file. It also
     * captures AdsManager's context at that moment, and later saves use it.
     */
    private void loadCachedSlotsInfo() {
        appContext = AdsManager.getContext();
        SlotsInfo ssi = (SlotsInfo) SerializeUtil.readObject(appContext, "slotsInfo.cache");
        if (ssi != null) {
            slotsInfo = ssi;
            fromBuiltIn = false;
        } else {
            String buildInAppType = AdsManager.getInstance().getBuildInAppType2();
            if (!StringUtil.hasEquals(buildInAppType, CHANNELS)) {
                // The built-in parse may itself return null, yet fromBuiltIn is still set to true.
                SlotsInfo slotsInfo = loadBuiltInSlotsInfo();
                this.slotsInfo = slotsInfo;
                fromBuiltIn = true;
            }
        }
    }

    /**
     * Reuses AdsSlotHelper.parseSlotsInfo, so the bundled value needs the same envelope as a
     * server response, e.g. status 200 with data.apps and data.slots.
     */
    private SlotsInfo loadBuiltInSlotsInfo() {
        Configuration builtinConfig = new Configuration("/assets/ads_config.properties");
        String monetizingJson = builtinConfig.getValue("monetizingKey");
        if (TextUtils.isEmpty(monetizingJson)) {
            Logger.d(TAG, "loadBuiltInSlotsInfo monetizingJson is null");
            return null;
        }
        SlotsInfo slotsInfo = AdsSlotHelper.parseSlotsInfo(monetizingJson);
        Logger.d(TAG, "loadBuiltInSlotsInfo slotsInfo exist? " + (slotsInfo != null));
        return slotsInfo;
    }

    private void saveSlotsInfo() {
        SerializeUtil.saveObject(appContext, slotsInfo, "slotsInfo.cache");
    }

    public String getBdAppSid() {
        SlotsInfo.AppsBean appsBean = getApps();
        if (appsBean == null) {
            return null;
        }
        return appsBean.getBdAdAppSid();
    }

    public String getKsAppSid() {
        SlotsInfo.AppsBean appsBean = getApps();
        if (appsBean == null) {
            return null;
        }
        return appsBean.getKsAdAppSid();
    }

    /**
     * Returns null when no info is held, no slot map exists or slotId is absent.
     */
    public SlotInfo getSlot(String slotId) {
        Map<String, SlotInfo> slots = getSlots();
        if (slots == null) {
            return null;
        }
        return slots.get(slotId);
    }

    public SlotsInfo.AppsBean getApps() {
        if (slotsInfo == null) {
            return null;
        }
        return slotsInfo.getApps();
    }

    public Map<String, SlotInfo> getSlots() {
        if (slotsInfo == null) {
            return null;
        }
        return slotsInfo.getSlots();
    }

    public String getTtAppSid() {
        SlotsInfo.AppsBean appsBean = getApps();
        if (appsBean == null) {
            return null;
        }
        return appsBean.getTtAdAppSid();
    }

    public String getUnAppSid() {
        SlotsInfo.AppsBean appsBean = getApps();
        if (appsBean == null) {
            return null;
        }
        return appsBean.getUnAdAppSid();
    }

    public boolean isFromBuiltIn() {
        return fromBuiltIn;
    }

    /**
     * A non-null info for which hasSlotsInfo is false clears the held info, and that cleared state
     * is still written to the cache. A null argument leaves both state and cache untouched.
     * Clearing does not reset fromBuiltIn.
     */
    public void updateSlotsInfo(SlotsInfo slotsInfo, boolean isNotify) {
        if (slotsInfo != null) {
            if (slotsInfo.hasSlotsInfo()) {
                this.slotsInfo = slotsInfo;
                fromBuiltIn = false;
            } else {
                this.slotsInfo = null;
            }
            saveSlotsInfo();
        }

        // Observable only delivers notifications after setChanged, so both calls are needed.
        if (isNotify) {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * The holder class defers construction, and with it the cache read, until getInstance is first
     * called; class initialization runs it once.
     */
    private static class SingletonHolder {
        public static final AdsSlotManager INSTANCE = new AdsSlotManager();
    }
}
