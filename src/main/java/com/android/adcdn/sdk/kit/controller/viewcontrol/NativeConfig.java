/*
 * Runs a waterfall of native ad loads for one AdcdnNativeView. adLoad fetches the placement's JSON
 * list of third-party network entries, and loadAd walks it from a stored start index, skipping
 * entries whose SDK is absent, whose play limit is reached or whose day or hour cap is used up.
 * For the first usable entry it builds an ADIntent, creates that network's controller and hands it
 * the view and a listener. A failure callback or a refused load moves on to the next entry, and a
 * success passes the ads to the view's load listener. Walk state lives in instance fields shared
 * with those callbacks, while the next start index and the per-network counters are kept in
 * SDKUtil and SPUtilsTJ.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.text.TextUtils;

import b.a.a.a.a.ReportManager;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeAdListener;
import com.android.adcdn.sdk.kit.ad.nativead.AdcdnNativeView;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.IADMobGenNativeAdController;
import com.android.adcdn.sdk.kit.helper.NativeADDatas;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.CalendarUtil;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.MD5Utils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtilsTJ;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * this is native config
 */
public class NativeConfig {
    /**
     * Supplies the ad id, the activity and the load listener; the activity is the context for
     * every counter read and write.
     */
    private AdcdnNativeView view;

    /**
     * Controller of the network now being tried; each attempt replaces it, and the failure
     * callback destroys it before moving on.
     */
    private IADMobGenNativeAdController controller;
    /**
     * False until the walk has wrapped once from the end back to index 0; adLoad and each success
     * clear it.
     */
    private boolean isCheckChanel = false;
    /**
     * Built anew for each entry that passes the SDK check, so the callbacks and the 9908 branch
     * read whatever entry was built last.
     */
    private ADIntent adIntent;
    /**
     * Priority of the last entry read; onADLoaded reads this field, not the loaded entry's own
     * value, when it picks the next start index.
     */
    private int priority = 0;
    private JSONArray adList;
    /**
     * Suffix appended to every SPUtilsTJ key used here: the per-network counters, the day stamp
     * and the hour stamp.
     */
    private String sKey = "Native";

    public NativeConfig(AdcdnNativeView adView) {
        view = adView;
    }

    private void destroryAll() {
        destroryView();
    }

    /**
     * Destroys and forgets the current controller; an exception from destroyAd is swallowed, and
     * the reference is then left in place.
     */
    private void destroryView() {
        try {
            if (controller != null) {
                controller.destroyAd();
                controller = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tries the entry at index and recurses with index + 1 whenever it is skipped, refused or
     * fails, so each attempt is a nested call or a later callback. Example with three entries and
     * a stored start of 2: entry 2 fails, loadAd(3) wraps to 0, entries 0 and 1 fail, entry 2 is
     * tried a second time, and loadAd(3) then reports 9907. Any exception, such as a missing JSON
     * field, ends the walk in the frame that threw and is only logged.
     */
    private void loadAd(final int index) {
        try {
            if (adList != null && adList.length() > 0) {
                int nextIndex = index + 1;
                // Only true when index equals the list length, or when a stored start index lies
                // beyond it. The first overrun wraps to 0, because the walk may have started in
                // the middle of the list. A second overrun, before a success or a new adLoad
                // resets the flag, reports 9907.
                if (nextIndex > adList.length()) {
                    if (isCheckChanel) {
                        if (view.getLoadListener() != null) {
                            AdcdnLogTool
                                    .show("ADCDN ERROR: 9907 - no available ad error");
                            view.getLoadListener()
                                    .onADError("9907", "no available ad error");
                        }
                        adIntent.setErr_code("9907");
                        adIntent.setErr_msg("no available ad error");
                        adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_config"));
                        adIntent.setSource_id("99");
                        ReportManager.getInstance().report(adIntent);
                    } else {
                        isCheckChanel = true;
                        loadAd(0);
                    }
                    return;
                }
                JSONObject json = adList.getJSONObject(index);
                String markName = json.getString("markName");
                // A null instance for this network's SDK skips the entry before any counter or
                // field except the walk position is touched.
                if (ControllerImpTool.getClassInstanceInit(markName) == null) {
                    AdcdnLogTool.show(markName + "'s sdk is not compile");
                    loadAd(nextIndex);
                    return;
                }
                // Read before the limit checks, so a skipped entry still leaves its priority in
                // the field.
                priority = json.getInt("priority");
                adIntent = new ADIntent();
                adIntent.setAppId(json.getString("third_app_id"));
                adIntent.setSdkName(json.getString("markName"));
                String scenesFlag = json.getString("scenes");
                adIntent.setScenes(scenesFlag);
                if ("1".equals(scenesFlag)) {
                    adIntent.setGameId(SDKUtil.getInstance()
                            .getGame_id());
                }
                if (adIntent == null) {
                    loadAd(nextIndex);
                    return;
                }
                // A playMax of 0 means no play limit; otherwise the entry is skipped once playNow
                // reaches it, e.g. playMax 5 with playNow 5 skips. Both are parsed from strings,
                // so a non-numeric value throws and is caught below.
                long playMax = Long.valueOf(json.getString("playMax"));
                long playNow = Long.valueOf(json.getString("playNow"));
                if (playMax != 0 && playNow >= playMax) {
                    loadAd(nextIndex);
                    return;
                }

                // A cap of "0", or a unit other than day or hour, leaves the entry uncapped.
                String frequenceMax = json.getString("frequencyMax");
                String frequenceType = json.getString("frequencyUnit");

                //day range
                if ("day".equals(frequenceType) &&
                        !"0".equals(frequenceMax)) {
                    // The stored date is shared by all networks under this suffix. When it differs
                    // from today, it and the counters of every day-capped network are cleared, so
                    // each day's count starts again from 0.
                    String value = SPUtilsTJ.getString(view.getActivity(), "adcdn_today"+sKey, "");
                    if (!TextUtils.isEmpty(value) &&
                            !CalendarUtil.getDateTimeNow
                                    (CalendarUtil.STR_FOMATER_DATA).equals(value)) {
                        SPUtilsTJ.remove(view.getActivity(), "adcdn_today"+sKey);
                        clearCounters("day");
                    }
                    SPUtilsTJ.put(view.getActivity(),
                            "adcdn_today"+sKey,
                            CalendarUtil.getDateTimeNow(
                                    CalendarUtil.STR_FOMATER_DATA));
                    // The counter is raised before the controller loads, so it counts attempts,
                    // not shown ads: with a cap of 3, the fourth attempt on the same day skips the
                    // entry.
                    long itemKey = SPUtilsTJ.getLong(view.getActivity(),
                            markName+sKey, 0);
                    if (itemKey >= Long.valueOf(frequenceMax)) {
                        loadAd(nextIndex);
                        return;
                    } else {
                        SPUtilsTJ.put(view.getActivity(), markName+sKey,
                                itemKey + 1);
                    }
                } else if ("hour".equals(frequenceType)
                        && !"0".equals(frequenceMax)) {
                    long itemKey = SPUtilsTJ.getLong(view.getActivity(),
                            "adcdn_hour"+sKey, 0);
                    // The counters of every hour-capped network reset once an hour has passed
                    // since the stored timestamp. The timestamp is written only when a new hour
                    // window starts, so the gap is measured from the first attempt in the window.
                    if (itemKey != 0 && System.currentTimeMillis() - itemKey
                            >= 60 * 60 * 1000L) {
                        SPUtilsTJ.remove(view.getActivity(),
                                "adcdn_hour"+sKey);
                        clearCounters("hour");
                        itemKey = 0;
                    }
                    if (itemKey == 0) {
                        SPUtilsTJ.put(view.getActivity(),
                                "adcdn_hour"+sKey, System.currentTimeMillis());
                    }
                    // Same per-network key as the day branch, so the count sits under markName
                    // plus suffix whichever unit applies.
                    itemKey = SPUtilsTJ.getLong(view.getActivity(),
                            markName+sKey, 0);
                    if (itemKey >= Long.valueOf(frequenceMax)) {
                        loadAd(nextIndex);
                        return;
                    } else {
                        SPUtilsTJ.put(view.getActivity(), markName+sKey, itemKey + 1);
                    }
                }

                // The remaining ids are set only for entries that passed every check above.
                adIntent.setAdPlaceId(json.getString("third_plc_id"));
                adIntent.setSource_id(json.getString("source_id"));
                adIntent.setAdapter_id(json.getString("adapter_id"));
                adIntent.setStyle_id(json.getString("style_id"));
                adIntent.setAgent_id(json.getString("agent_id"));
                adIntent.setDeveloper_id(json.getString("developer_id"));
                adIntent.setControlId(view.getAdId());
                // The controller class is looked up by network name and instantiated; a null
                // instance moves straight to the next entry.
                Class<?> controllerClass = ControllerImpTool
                        .getNativeAdControllerImp(markName);
                controller = (IADMobGenNativeAdController) ControllerImpTool
                        .getClassInstance(controllerClass);
                if(controller == null){
                    loadAd(nextIndex);
                }else{
                    // The listener runs later, possibly after other calls have changed the shared
                    // fields; it captures index, so a failure resumes the walk just after the
                    // entry that issued this load.
                    boolean isAdLoad = controller.loadAd(view, adIntent, false,
                            new AdcdnNativeAdListener() {
                                @Override
                                public void onADError(String errorCode,
                                                      String message) {
                                    AdcdnLogTool.show(
                                            adIntent.getSdkName()+"_onAdFailed:" +
                                                    errorCode + "-" + message);
                                    adIntent.setErr_msg(message);
                                    adIntent.setErr_code(errorCode);
                                    adIntent.setLoadId(SharedPreferencesUtil.
                                            getInstance().getValue("native_config"));
                                    ReportManager.getInstance()
                                            .reportError(adIntent);
                                    if(controller != null){
                                        controller.destroyAd();
                                    }
                                    loadAd(index + 1);
                                }

                                @Override
                                public void onADLoaded(List<NativeADDatas> nativeList) {
                                    view.getLoadListener()
                                            .onADLoaded(nativeList);
                                    // Clearing the flag lets the next walk wrap once again.
                                    isCheckChanel = false;
                                    // The next start index follows from the loaded entry: after
                                    // the last entry it goes back to 0; after a priority-1 entry
                                    // it advances only if the following entry is also priority 1,
                                    // else returns to 0; after any other entry it advances.
                                    // Example with priorities 1,1,0: a load at index 0 gives 1, a
                                    // load at index 1 gives 0.
                                    if(index == adList.length()-1){
                                        //如果是最后一个了 就回归到第一个
                                        SDKUtil.
                                                getInstance().setInfoCount(
                                                0);
                                    }else{
                                        if(priority == 1){
                                            try {
                                                JSONObject json =
                                                        adList.getJSONObject(index+1);
                                                if( json.getInt("priority") == 1){
                                                    SDKUtil.
                                                            getInstance().setInfoCount(
                                                            index+1);
                                                }else{
                                                    SDKUtil.
                                                            getInstance().setInfoCount(
                                                            0);
                                                }
                                            } catch (JSONException e) {

                                            }
                                        }else{
                                            SDKUtil.
                                                    getInstance().setInfoCount(
                                                    index + 1);
                                        }
                                    }
                                }
                            });
                    // An accepted load already moves the start index one past this entry, wrapping
                    // to 0 after the last; onADLoaded may overwrite it later.
                    if(isAdLoad){
                        if(index == adList.length()-1){
                            SDKUtil.getInstance().setInfoCount(
                                    0);
                        }else{
                            SDKUtil.getInstance().setInfoCount(
                                    nextIndex);
                        }
                    }
                    // A refused load moves on only when a load listener is set; without one the
                    // walk stops here.
                    if(!isAdLoad && view.getLoadListener() != null){
                        loadAd(nextIndex);
                    }
                }
            }else{
                // With an empty or missing list, 9908 goes to the load listener; it is recorded
                // only if an intent remains from an earlier load on this object.
                if (view.getLoadListener() != null) {
                    AdcdnLogTool
                            .show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                    view.getLoadListener().onADError(
                            "9908", "请填写正确的PLC_ID或第三方广告列表返回Null");
                }
                if(adIntent != null){
                    adIntent.setErr_code("9908");
                    adIntent.setErr_msg("PLC_ID有误或第三方广告列表返回Null");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_config"));
                    adIntent.setControlId(view.getAdId());
                    adIntent.setSource_id("99");
                    adIntent.setStyle_id("3");
                    ReportManager.getInstance().report(adIntent);
                }
            }
        } catch (Exception e) {
            // The exception is only logged to ReportManager; the load listener hears nothing in
            // this case.
            ReportManager.getInstance().logError(ReportManager.getStackTrace(e));
        }
    }

    /**
     * Removes the per-network counter of each entry whose unit matches; entries without
     * frequencyUnit read as empty and are kept. A non-object element throws to the caller, which
     * ends the walk.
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
     * ad loading
     */
    public void adLoad() {
        try {
            // A missing or destroyed view makes the call do nothing.
            if(view == null || view.isDestroy()){
                return;
            }
            // Any controller from an earlier load is released before the list is replaced.
            destroryAll();
            adList = SDKUtil.getInstance().getAdPlace(view.getAdId());
            // A fresh load id, the MD5 of the device id joined with the current time, is stored
            // under native_config; every report made during this walk reads it back as its load
            // id.
            SharedPreferencesUtil.getInstance().commitValue("native_config",
                    MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK
                            .instance().getAdMobSdkContext()) + System.currentTimeMillis()));
            isCheckChanel = false;
            // The walk starts at the stored index, so successive loads rotate through the list.
            // refreshConfig then receives the index as it stands after the synchronous part of the
            // walk.
            loadAd(SDKUtil.getInstance().getInfoCount());
            SDKUtil.getInstance().refreshConfig(adList,SDKUtil
                    .getInstance().getInfoCount());
        } catch (Exception e) {
            // 9909 covers exceptions raised in adLoad itself; those inside loadAd are caught there
            // and never reach this point.
            if (view.getLoadListener() != null) {
                view.getLoadListener().onADError(
                        "9909", "get ad error");
            }
        }
    }

    /**
     * destroy
     */
    public void destroy() {
        // Releases only the current controller; the list and other fields stay as they are.
        destroryAll();
    }
}
