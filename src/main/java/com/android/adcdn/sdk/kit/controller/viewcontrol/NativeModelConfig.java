/*
 * Loads one native-model ad for a view by walking a waterfall list of ad-network entries, fetched
 * for the view's ad id, starting at a rotation index kept in SDKUtil. adLoad tears down the
 * previous controller, fetches the list, stores a fresh load id under "native_model_config", and
 * calls loadAd. loadAd recurses past entries whose SDK is absent, whose play cap is reached or
 * whose day or hour frequency cap is spent, then hands the first eligible entry to its controller.
 * The listener callbacks forward events to the view's load listener, move the stored rotation
 * index forward on success, and try the next entry on error. adList, controller, adIntent,
 * priority and isCheckChanel are shared by these recursive calls and callbacks.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.text.TextUtils;

import b.a.a.a.a.e_2;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeModelAdListener;
import com.android.adcdn.sdk.kit.ad.nativemodel.AdcdnNativeModelView;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.NativeAdModelController;
import com.android.adcdn.sdk.kit.helper.NativeModelADDatas;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.CalendarUtil;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.MD5Utils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtilsTJ;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeModelConfig {
    /**
     * Waterfall entries for the view's ad id. It is replaced on every adLoad and read by loadAd,
     * clearCounters and the listener callbacks.
     */
    private JSONArray adList;
    /**
     * Controller of the network currently loading or shown. destroryView destroys it and sets it
     * to null before each new load.
     */
    private NativeAdModelController controller;
    private AdcdnNativeModelView view;
    /**
     * Set when scanning runs past the end of the list and wraps to index 0. A second run past the
     * end reports 9907 instead of wrapping again, so one load makes at most two passes. adLoad and
     * a received ad reset it.
     */
    private boolean isCheckChanel = false;
    /**
     * Priority of the entry most recently picked by loadAd. onADReceiv reads it to choose the next
     * rotation start.
     */
    private int priority = 0;
    /**
     * Report data for the entry most recently picked. The callbacks read this field when they run,
     * not a copy taken when the listener was created.
     */
    private ADIntent adIntent;
    /**
     * Suffix of every SPUtilsTJ key written here: the day date, the hour-window start, and each
     * network's counter under markName + sKey.
     */
    private String sKey = "NativeModel";

    /**
     * construction function
     */
    public NativeModelConfig(AdcdnNativeModelView view) {
        this.view = view;
    }

    /**
     * 销毁全部控件
     */
    private void destroryAll() {
        // Only delegates to destroryView. It runs before every adLoad and from destroy.
        destroryView();
    }

    private void destroryView() {
        try {
            if (controller != null) {
                // Any exception from teardown is swallowed, so a failing destroy never blocks the
                // reload that follows.
                controller.destroyAd();
                controller = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * startup load ad
     */
    private void loadAd(int nativeModel) {
        // nativeModel is an index into adList. Every exception ends up in the silent catch at the
        // bottom, so a missing JSON key or a non-numeric playMax ends the attempt without any
        // listener callback.
        try {
            // An empty or missing list is reported to the listener as 9908; it is also recorded
            // only when an earlier attempt left an adIntent behind.
            if (adList == null || adList.length() <= 0) {
                if (view.getLoadListener() != null) {
                    AdcdnLogTool.show("ADCDN ERROR: " + "9908" + " - " + "第三方广告列表返回null或请填写正确的PLC_ID");
                    view.getLoadListener().onADError("9908", "第三方广告列表返回null或请填写正确的PLC_ID");
                }
                if (adIntent == null) {
                    return;
                }
                adIntent.setErr_code("9908");
                adIntent.setErr_msg("第三方广告列表返回null或请填写正确的PLC_ID");
                adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_model_config"));
                adIntent.setControlId(view.getAdId());
                adIntent.setSource_id("99");
                adIntent.setStyle_id("3");
                e_2.h().i(adIntent);
                return;
            }
            // Example with 3 entries: index 3 gives 3 + 1 > 3. The first time, this wraps to 0 and
            // sets isCheckChanel. Reaching index 3 again after the wrap reports 9907.
            if (nativeModel + 1 > adList.length()) {
                if (isCheckChanel) {
                    if (view.getLoadListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: " + "9907" + " - " + "no available ad error");
                        view.getLoadListener().onADError("9907", "no available ad error");
                    }
                    adIntent.setErr_code("9907");
                    adIntent.setErr_msg("no available ad error");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_model_config"));
                    adIntent.setSource_id("99");
                    e_2.h().i(adIntent);
                    return;
                } else {
                    isCheckChanel = true;
                    loadAd(0);
                    return;
                }
            }
            final JSONObject obj = adList.getJSONObject(nativeModel);
            String markName = obj.getString("markName");
            // Entries whose network SDK class cannot be loaded are skipped before any counter or
            // field changes.
            if (ControllerImpTool.getClassInstanceInit(markName) == null) {
                AdcdnLogTool.show(markName + "'s sdk is not compile");
                loadAd(nativeModel + 1);
                return;
            }
            // priority and adIntent are overwritten here, before the cap checks, so an entry that
            // is then skipped still leaves its intent in the field.
            priority = obj.getInt("priority");
            adIntent = new ADIntent();
            adIntent.setAppId(obj.getString("third_app_id"));
            adIntent.setSdkName(obj.getString("markName"));
            String scenes = obj.getString("scenes");
            adIntent.setScenes(scenes);
            if ("1".equals(scenes)) {
                adIntent.setGameId(SDKUtil.getInstance().getGame_id());
            }
            if (adIntent == null) {
                loadAd(nativeModel + 1);
                return;
            }

            // A playMax of 0 means no total cap. Example: playMax 5 with playNow 5 skips the
            // entry, while playNow 4 continues.
            long playMax = Long.valueOf(obj.getString("playMax"));
            long playNow = Long.valueOf(obj.getString("playNow"));
            if (playMax != 0 && playNow >= playMax) {
                loadAd(nativeModel + 1);
                return;
            }

            // A frequencyMax of "0", or a unit other than "day" or "hour", bypasses both frequency
            // branches below.
            String frequencyMax = obj.getString("frequencyMax");
            String frequencyUnit = obj.getString("frequencyUnit");

            // The daily cap keys off the stored date string: when the stored day differs from
            // today, the date and the counters of every day-capped network are cleared, so the
            // count restarts at 0 each new day.
            if ("day".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                String todayValue = SPUtilsTJ.getString(view.getActivity(), "adcdn_today" + sKey,
                        "");
                if (!TextUtils.isEmpty(todayValue)) {
                    String now = CalendarUtil
                            .getDateTimeNow(CalendarUtil.STR_FOMATER_DATA);
                    if (!now.equals(todayValue)) {
                        SPUtilsTJ.remove(view.getActivity(), "adcdn_today"
                                + sKey);
                        clearCounters("day");
                    }
                }
                // The date is rewritten on every day-capped pass, so the first such pass after a
                // reset stores today.
                SPUtilsTJ
                        .put(view.getActivity(), "adcdn_today" + sKey,
                                CalendarUtil
                                        .getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));
                long playCount = SPUtilsTJ.getLong(view.getActivity(),
                        markName + sKey, 0);
                // The counter rises when the entry is selected, before its network loads, so a
                // later load failure still uses one unit. Example: frequencyMax 3 with a stored
                // count of 3 skips; a count of 2 becomes 3 and goes on.
                if (playCount >= Long.valueOf(frequencyMax)) {
                    loadAd(nativeModel + 1);
                    return;
                } else {
                    SPUtilsTJ.put(view.getActivity(), markName + sKey,
                            playCount + 1);
                }
            } else if ("hour".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                // The hour window timestamp is written only when a new window starts, so the
                // counters of every hour-capped network reset an hour after the window's first
                // attempt.
                long time = SPUtilsTJ.getLong(view.getActivity(), "adcdn_hour"
                        + sKey, 0);
                if (time != 0) {
                    long hh = CalendarUtil.hoursBetween(
                            System.currentTimeMillis(), time);
                    // 表示已经过一小时 那么清除数据
                    if (hh >= 1) {
                        SPUtilsTJ.remove(view.getActivity(), "adcdn_hour"
                                + sKey);
                        clearCounters("hour");
                        // Setting time to 0 makes the next block start a new window at the current
                        // time.
                        time = 0;
                    }
                }
                if (time == 0) {
                    SPUtilsTJ.put(view.getActivity(), "adcdn_hour" + sKey,
                            System.currentTimeMillis());
                }
                // Same count-at-selection rule as the day branch, but the counter is cleared by
                // the hour window instead of the date.
                long playCount = SPUtilsTJ.getLong(view.getActivity(),
                        markName + sKey, 0);
                if (playCount >= Long.valueOf(frequencyMax)) {
                    loadAd(nativeModel + 1);
                    return;
                } else {
                    SPUtilsTJ.put(view.getActivity(), markName + sKey,
                            playCount + 1);
                }
            }

            // The remaining ids are copied only once the entry has passed every cap.
            adIntent.setAdPlaceId(obj.getString("third_plc_id"));
            adIntent.setSource_id(obj.getString("source_id"));
            adIntent.setAdapter_id(obj.getString("adapter_id"));
            adIntent.setStyle_id(obj.getString("style_id"));
            adIntent.setAgent_id(obj.getString("agent_id"));
            adIntent.setDeveloper_id(obj.getString("developer_id"));
            adIntent.setControlId(view.getAdId());
            // The controller class is looked up by markName. A null instance falls through to the
            // next entry.
            controller = (NativeAdModelController) ControllerImpTool
                    .getClassInstance(ControllerImpTool
                            .getNativeModelAdControllerImp(markName));
            if (controller == null) {
                loadAd(nativeModel + 1);
                return;
            } else {
                boolean loaded = controller.loadAd(view, adIntent, false,
                        new AdcdnNativeModelAdListener() {

                            @Override
                            public void onADReceiv(
                                    NativeModelADDatas nativeAdModelDatas) {
                                view.getLoadListener().onADReceiv(
                                        nativeAdModelDatas);
                                isCheckChanel=false;
                                // Sets where the next adLoad starts. Example with 4 entries: the
                                // last index goes back to 0. Index 1 with priority 1 starts next
                                // at 2 if entry 2 also has priority 1, and at 0 otherwise. Index 1
                                // with any other priority starts next at 2.
                                if (nativeModel == adList.length() - 1) {
                                    SDKUtil.getInstance().setNativeModel(0);
                                } else {
                                    if (priority == 1) {
                                        try {
                                            JSONObject objNext = adList.getJSONObject(nativeModel + 1);
                                            int pri = objNext.getInt("priority");
                                            if (pri == 1) {
                                                SDKUtil.getInstance()
                                                        .setNativeModel(
                                                                nativeModel + 1);
                                            } else {
                                                SDKUtil.getInstance()
                                                        .setNativeModel(0);
                                            }
                                        } catch (JSONException e) {
                                        }
                                    } else {
                                        SDKUtil.getInstance().setNativeModel(
                                                nativeModel + 1);
                                    }

                                }
                            }

                            @Override
                            public void onADError(String error_code,
                                    String error_msg) {
                                AdcdnLogTool.show("'startup filed :"
                                        + error_code + "-" + error_msg);
                                // The error is recorded on the current adIntent, this controller
                                // is destroyed, and the next index is tried. isCheckChanel is left
                                // as it is, so running out of entries can still wrap once.
                                adIntent.setErr_msg(error_msg);
                                adIntent.setErr_code(error_code);
                                adIntent.setLoadId(SharedPreferencesUtil
                                        .getInstance().getValue(
                                                "native_model_config"));
                                e_2.h().m(adIntent);
                                if (controller != null) {
                                    controller.destroyAd();
                                }
                                loadAd(nativeModel + 1);
                            }

                            @Override
                            public void onExposured() {
                                // The load id is read again so the report carries the id stored by
                                // the latest adLoad.
                                adIntent.setLoadId(SharedPreferencesUtil
                                        .getInstance().getValue(
                                                "native_model_config"));
                                e_2.h().l(adIntent);
                                view.getLoadListener().onExposured();
                            }

                            @Override
                            public void onClicked() {
                                e_2.h().j(adIntent);
                                view.getLoadListener().onClicked();
                            }

                            @Override
                            public void onAdClose() {
                                view.getLoadListener().onAdClose();
                            }
                        });
                // A true return moves the rotation to the following index, or to 0 after the last
                // entry. onADReceiv may set the rotation again later, and whichever runs last is
                // what the next adLoad uses. A false return falls through to the next entry at
                // once.
                if (loaded) {
                    if (nativeModel == adList.length() - 1) {
                        SDKUtil.getInstance().setNativeModel(0);
                    } else {
                        SDKUtil.getInstance()
                                .setNativeModel(nativeModel + 1);
                    }
                } else {
                    loadAd(nativeModel + 1);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the stored counter of every entry whose frequencyUnit matches unit, leaving entries
     * with other units untouched. A JSONException propagates to loadAd's silent catch.
     */
    private void clearCounters(String unit) throws JSONException {
        for (int i = 0; i < adList.length(); i++) {
            JSONObject item = adList.getJSONObject(i);
            if (unit.equals(item.optString("frequencyUnit"))) {
                SPUtilsTJ.remove(view.getActivity(), item.optString("markName") + sKey);
            }
        }
    }

    /**
     * startup load ad
     */
    public void adLoad() {
        try {
            // A missing or destroyed view loads nothing and triggers no callback.
            if (view == null || view.isDestroy()) {
                return;
            }
            destroryAll();
            adList = SDKUtil.getInstance().getAdPlace(view.getAdId());
            // The load id is the MD5 of the device id plus the current milliseconds, so each
            // adLoad gets a new one. Every later report reads it back through
            // "native_model_config".
            SharedPreferencesUtil.getInstance().commitValue(
                    "native_model_config",
                    MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK
                            .instance().getAdMobSdkContext())
                            + System.currentTimeMillis()));
            // Loading starts at the rotation index that the previous load's success stored.
            int nativeModel = SDKUtil.getInstance().getNativeModel();
            isCheckChanel = false;
            loadAd(nativeModel);
            // 刷新轮循的位置
            SDKUtil.getInstance().refreshConfig(adList,
                    SDKUtil.getInstance().getNativeModel());
        } catch (Exception e) {
            // loadAd swallows its own exceptions, so 9909 is reported only for failures in
            // adLoad's own steps, such as fetching the list or building the load id.
            if (view.getLoadListener() != null) {
                view.getLoadListener().onADError("9909", "get ad error");
            }
        }
    }

    /**
     * destroy the current controller
     */
    public void destroy() {
        // Only the controller is released. The view is kept, and adList is fetched again by the
        // next adLoad.
        destroryAll();
    }
}
