/*
 * Loads a native express ad for one ad slot by walking a list of network entries that SDKUtil
 * returns for the view's ad id. adLoad fetches the list, stores a fresh session load id in shared
 * preferences and calls loadADinOrder. loadADinOrder picks a starting entry; loadAd then tries
 * that entry and moves to the next index whenever the network is not compiled in, a play or
 * frequency cap is reached, no controller is found, or the controller refuses or reports an error.
 * Callbacks from the chosen controller are forwarded to the view's listener and reported to
 * AdReporter. Per-view request and load ids are kept in two maps, and destroy releases the current
 * controller.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import b.a.a.a.a.AdReporter;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeExpressAdListener;
import com.android.adcdn.sdk.kit.ad.nativemodel.AdcdnNativeExpressView;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.NativeAdExpressController;
import com.android.adcdn.sdk.kit.helper.NativeExpressADDatas;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.CalendarUtil;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.MD5Utils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtilsTJ;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressConfig {
    private AdcdnNativeExpressView view;
    private Context context;
    /**
     * Entry list for the view's ad id, replaced on every adLoad. Each element is a JSONObject read
     * with keys such as markName, priority, playMax, playNow, frequencyMax and frequencyUnit.
     */
    private JSONArray adList;
    /**
     * Controller of the most recent attempt, overwritten on each successful lookup in loadAd and
     * released by destroryView.
     */
    private NativeAdExpressController controller;
    private boolean isCheckChanel = false;
    /**
     * Last priority value read; loadADinOrder compares it against 1, and loadAd also writes it.
     */
    private int priority = 0;
    /**
     * Suffix for the hourly keys: "adcdn_hour" plus sKey holds the window start, and markName plus
     * sKey holds each network's count.
     */
    private String sKey = "NativeExpress";
    private ADIntent adIntent;
    /**
     * Maps each returned ad View to its MD5 request id; both maps are cleared at the start of
     * every loadAd attempt.
     */
    private Map map = new HashMap();
    private Map loadIdMap = new HashMap();
    /**
     * Value reported as request_times; it starts at 1 and is incremented after every
     * controller.loadAd call for the life of this instance.
     */
    private int indexCountType =1;


    public NativeExpressConfig(AdcdnNativeExpressView view, Context context) {
        this.view = view;
        this.context = context;
    }

    private void destroryAll() {
        destroryView();
    }


    /**
     * Exceptions from destroyAd are swallowed, and in that case controller keeps its value because
     * the null assignment is skipped.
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
     * Chooses the first entry to try. A one-entry list uses index 0, otherwise the first entry
     * whose priority is 1 wins; for priorities 0,1,0 it calls loadAd(1) and returns without
     * advancing the rotation. With no such entry, or a null list, the rotating index is used.
     */
    private void loadADinOrder() {
        // The activation check runs first, so a paused slot reports 9910 without touching the
        // list.
        if (!SDKUtil.getInstance().isAdActivate()) {
            view.getLoadListener().onADError("9910", "广告位暂停");
            return;
        }
        if (adList != null) {

            if (adList.length() == 1) {
                loadAd(0);
                return;
            } else {
                for (int i = 0; i < adList.length(); i++) {
                    try {
                        // A JSONException on one entry is printed and the loop moves on to the
                        // next entry.
                        priority = adList.getJSONObject(i).getInt("priority");
                        if (priority == 1) {
                            loadAd(i);
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Rotating start index kept by SDKUtil; a stored 1 loads entry 1 and saves 2, a stored 2
        // saves 0, and any other value saves 0 as well. With two entries and a stored 2, loadAd
        // sees position 3 > 2 and wraps to entry 0.
        int i1 = SDKUtil.getInstance().getNativeExpress();
        loadAd(i1);
        // rotate the starting index: 0 -> 1 -> 2 -> 0
        int next = 0;
        if (i1 == 0) {
            next = 1;
        } else if (i1 == 1) {
            next = 2;
        }
        SDKUtil.getInstance().setNativeExpress(next);

    }

    /**
     * Tries the entry at index and, on every skip, calls itself with index + 1, so the list is
     * walked as a waterfall. A fresh ADIntent is built each time, which keeps reporting fields
     * from carrying over between entries.
     */
    private void loadAd(int index) {
        adIntent = new ADIntent();
        map.clear();
        loadIdMap.clear();
        // A null context ends the attempt silently, with no listener callback.
        if (context == null) {
            return;
        }
        try {
            if (adList != null && adList.length() > 0) {
                // clientPlcNo is the 1-based position and also the next index to try; for index 2
                // of three entries it is 3, which is not greater than 3, so entry 2 is tried and a
                // failure moves on to loadAd(3), which wraps.
                int clientPlcNo = index + 1;
                if (clientPlcNo > adList.length()) {
                    // The first overrun wraps back to entry 0 once; isCheckChanel marks that wrap
                    // so a second overrun reports 9907 instead of looping forever. It is cleared
                    // in onADLoaded and when adLoad starts a new load.
                    if (isCheckChanel) {
                        if (view.getLoadListener() != null) {
                            AdcdnLogTool.show("ADCDN ERROR: 9907 - no available ad error");
                            view.getLoadListener().onADError("9907", "no available ad error");
                        }
                        adIntent.setErr_code("9907");
                        adIntent.setErr_msg("no available ad error");
                        adIntent.setSource_id("99");
                        adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_express_config"));
                        AdReporter.getInstance().reportFailed(adIntent);
                    } else {
                        isCheckChanel = true;
                        loadAd(0);
                    }
                    return;
                }

                JSONObject jsobj = adList.getJSONObject(index);
                String markName = jsobj.getString("markName");

                // A null result means the network's classes are absent, so the next entry is
                // tried.
                Object nativeExpressAdControllerImp = ControllerImpTool.getClassInstanceInit(markName);
                if (nativeExpressAdControllerImp == null) {
                    AdcdnLogTool.show(markName + "'s sdk is not compile");

                    loadAd(clientPlcNo);
                    return;
                }
                priority = jsobj.getInt("priority");
                adIntent.setAppId(jsobj.getString("third_app_id"));
                adIntent.setSdkName(jsobj.getString("markName"));
                String scenes = jsobj.getString("scenes");
                adIntent.setScenes(scenes);
                if ("1".equals(scenes)) {
                    adIntent.setGameId(SDKUtil.getInstance().getGame_id());
                }

                if (adIntent == null) {
                    loadAd(clientPlcNo);
                    return;
                }
                // Both values are parsed from strings, so non-numeric text throws and ends the
                // walk in the outer catch. A playMax of 0 disables the cap; with playMax 5 and
                // playNow 5, the entry is skipped.
                long playMax = Long.valueOf(jsobj.getString("playMax"));
                long playNow = Long.valueOf(jsobj.getString("playNow"));

                if (playMax != 0) {
                    if (playNow >= playMax) {
                        loadAd(clientPlcNo);
                        return;
                    }
                }

                // frequency capping per day (by ad id) or per hour (by network)
                String frequencyMax = jsobj.getString("frequencyMax");
                String frequencyUnit = jsobj.getString("frequencyUnit");
                // The daily counter is keyed by the view's ad id, so all day-capped entries of
                // this slot share it. A stored date other than today clears the date and the count
                // before the date is rewritten. The count is incremented before loading, so it
                // counts attempts: with frequencyMax "3", a saved 2 becomes 3 and loads, while a
                // saved 3 skips. A frequencyMax of "0" turns the cap off.
                if ("day".equals(frequencyUnit) && !"0".equals(frequencyMax)) {

                    String saveDateString = SPUtilsTJ.getString(context, "adcdn_today_" + view.getAdId(), "");
                    if (!TextUtils.isEmpty(saveDateString)) {
                        if (!CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA).equals(saveDateString)) {
                            SPUtilsTJ.remove(context, "adcdn_today_" + view.getAdId());
                            SPUtilsTJ.remove(context, view.getAdId() + "");

                        }
                    }
                    SPUtilsTJ.put(context, "adcdn_today_" + view.getAdId(), CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));

                    long saveMax = SPUtilsTJ.getLong(context, view.getAdId() + "", 0);
                    if (saveMax >= Long.valueOf(frequencyMax)) {
                        loadAd(clientPlcNo);
                        return;
                    } else {
                        SPUtilsTJ.put(context, view.getAdId() + "", saveMax + 1);
                    }

                } else if ("hour".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                    long saveDateLong = SPUtilsTJ.getLong(context, "adcdn_hour" + sKey, 0);
                    if (saveDateLong != 0) {
                        long dateLoadToNow = CalendarUtil.hoursBetween(System.currentTimeMillis(), saveDateLong);
                        // The hourly window resets once at least one hour has passed since it
                        // started, clearing the counters of every hour-capped network.
                        if (dateLoadToNow >= 1) {
                            SPUtilsTJ.remove(context, "adcdn_hour" + sKey);
                            for (int i = 0; i < adList.length(); i++) {
                                if ("hour".equals(adList.getJSONObject(i).optString("frequencyUnit"))) {
                                    SPUtilsTJ.remove(context, adList.getJSONObject(i).optString("markName") + sKey);
                                }
                            }
                            saveDateLong = 0;
                        }
                    }
                    // A zero start, either never saved or just reset above, opens a new hourly
                    // window at the current time.
                    if (saveDateLong == 0) {
                        SPUtilsTJ.put(context, "adcdn_hour" + sKey, System.currentTimeMillis());
                    }
                    // Per-network count within the current window; with frequencyMax "2", the
                    // first two attempts pass and the third is skipped until the window resets.
                    long saveMax = SPUtilsTJ.getLong(context, markName + sKey, 0);
                    if (saveMax >= Long.valueOf(frequencyMax)) {
                        loadAd(clientPlcNo);
                        return;
                    } else {
                        SPUtilsTJ.put(context, markName + sKey, saveMax + 1);
                    }
                }
                // Each getString throws a JSONException when its key is missing, and the outer
                // catch then stops the walk.
                adIntent.setAdPlaceId(jsobj.getString("third_plc_id"));
                adIntent.setSource_id(jsobj.getString("source_id"));
                adIntent.setAdapter_id(jsobj.getString("adapter_id"));
                adIntent.setStyle_id(jsobj.getString("style_id"));
                adIntent.setAgent_id(jsobj.getString("agent_id"));
                adIntent.setDeveloper_id(jsobj.getString("developer_id"));

                adIntent.setControlId(view.getAdId());
                adIntent.setRequest_times(indexCountType);

                // A second lookup maps markName to the controller implementation class, which is
                // cast to NativeAdExpressController.
                controller = (NativeAdExpressController) ControllerImpTool.getClassInstance(ControllerImpTool.getNativeExpressAdControllerImp(markName));
                if (controller == null) {
                    loadAd(clientPlcNo);
                } else {
                    // The return value tells whether the controller took the request; false moves
                    // to the next entry, but only while a listener is set.
                    boolean b = controller.loadAd(context, view, adIntent, false, new AdcdnNativeExpressAdListener() {

                        @Override
                        public void onADError(String error_code, String error_msg) {

                            // A load error is reported with the session load id, and the walk
                            // moves on to the next entry, which can reach the wrap or 9907.
                            adIntent.setErr_code(error_code);
                            adIntent.setErr_msg(error_msg);
                            adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_express_config"));
                            AdReporter.getInstance().reportLoadError(adIntent);
                            loadAd(clientPlcNo);

                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADDatas> result) {
                            // The result is passed to the app before the ids are built and before
                            // the wrap flag is cleared.
                            view.getLoadListener().onADLoaded(result);
                            isCheckChanel = false;
                            if (result != null && result.size() > 0) {
                                for (int j = 0; j < result.size(); j++) {
                                    // Each id is the MD5 of the device id joined with the current
                                    // millisecond time, so views handled in the same millisecond
                                    // get equal ids.
                                    loadIdMap.put(result.get(j).getADView(), MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(view.getApplicationContext()) + System.currentTimeMillis()));
                                    adIntent.setLoadId(loadIdMap.get(result.get(j).getADView()) + "");
                                }
                            }
                            // Gives each view its own request id and sends one loaded report per
                            // view, each carrying the session load id.
                            if (result != null && result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    map.put(result.get(i).getADView(), MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(view.getApplicationContext()) + System.currentTimeMillis()));
                                    adIntent.setIgnore(SDKUtil.getInstance().getYsIsShow());
                                    adIntent.setRequestId(map.get(result.get(i).getADView()) + "");
                                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_express_config"));
                                    AdReporter.getInstance().reportLoaded(adIntent);

                                }
                            }
                        }

                        @Override
                        public void onAdClose(View view) {
                            // The qualified field access is needed because the View parameter
                            // shadows the view field.
                            NativeExpressConfig.this.view.getLoadListener().onAdClose(view);
                        }

                        @Override
                        public void onClicked(View view) {
                            // Ids are looked up by the clicked view; a view missing from the maps
                            // concatenates to the string "null".
                            adIntent.setRequestId(map.get(view) + "");
                            adIntent.setLoadId(loadIdMap.get(view) + "");
                            AdReporter.getInstance().reportClicked(adIntent);
                            NativeExpressConfig.this.view.getLoadListener().onClicked(view);
                        }

                        @Override
                        public void onExposured(View view) throws InterruptedException {
                            // The request id comes from map for this view, and the exposure is
                            // reported before the app listener is told.
                            adIntent.setRequestId(map.get(view) + "");
                            adIntent.setLoadId(loadIdMap.get(view) + "");
                            adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_express_config"));
                            AdReporter.getInstance().reportExposured(adIntent);
                            NativeExpressConfig.this.view.getLoadListener().onExposured(view);
                        }

                        @Override
                        public void onRenderSuccess(View view) {
                            NativeExpressConfig.this.view.getLoadListener().onRenderSuccess(view);
                        }
                    });
                    // The counter grows whether or not the controller accepted the request.
                    indexCountType++;
                    if (!b) {
                        if (view.getLoadListener() != null) {
                            loadAd(clientPlcNo);
                        }
                    }
                }

            } else {
                // A null or empty list reports 9908 to the listener and to AdReporter, using
                // source 99 and style 3.
                if (adIntent != null) {
                    if (view.getLoadListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                        view.getLoadListener().onADError("9908", "请填写正确的PLC_ID或第三方广告列表返回Null");
                    }
                    adIntent.setErr_code("9908");
                    adIntent.setErr_msg("请填写正确的PLC_ID或第三方广告列表返回Null");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_express_config"));
                    adIntent.setControlId(view.getAdId());
                    adIntent.setSource_id("99");
                    adIntent.setStyle_id("3");
                    AdReporter.getInstance().reportFailed(adIntent);
                }
            }
        } catch (Exception e) {
            // Any exception ends the walk here; it is only logged, and the listener receives no
            // callback.
            AdcdnLogTool.show(e.toString());
        }

    }

    /**
     * Entry point. It does nothing for a null or destroyed view or a null context. The session
     * load id is committed under native_express_config before loading, because every report reads
     * it from there. isCheckChanel is reset so the new load may wrap once.
     */
    public void adLoad() {
        try {
            if (view == null || view.isDestroy() || context == null) {
                return;
            }
            adList = SDKUtil.getInstance().getAdPlace(view.getAdId());
            SharedPreferencesUtil.getInstance().commitValue("native_express_config", MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext()) + System.currentTimeMillis()));
            isCheckChanel = false;
            loadADinOrder();
            // The index passed here is the one loadADinOrder saved, which is already advanced
            // unless a single entry or a priority 1 entry returned first.
            SDKUtil.getInstance().refreshConfig(adList, SDKUtil.getInstance().getNativeExpress());
            // The registered callback stores the showBetter value that onADLoaded later reports as
            // the ignore flag.
            AdReporter.getInstance().registerShowBetter("3", new AdcdnInterface.showBetter() {
                @Override
                public void startShow(String showBetter) {
                    SDKUtil.getInstance().setYsIsShow(showBetter);
                }
            });
        } catch (Exception e) {
            // Errors thrown in this method, though not those caught inside loadAd, reach the
            // listener as 9909.
            if (view.getLoadListener() != null) {
                view.getLoadListener().onADError("9909", "get ad error");
            }
        }
    }


    /**
     * Only the controller is released; the maps, the list and the listener references stay in
     * place.
     */
    public void destroy() {
        destroryAll();
    }
}
