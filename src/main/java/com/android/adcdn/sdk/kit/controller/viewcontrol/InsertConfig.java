/*
 * Chooses and loads one interstitial ad from the ad-place list that SDKUtil returns for the view's
 * ad id, trying entries one after another until a controller accepts a request. adDestroy is the
 * entry point: it tears down the current controller, fetches the list and stores a fresh
 * "insert_config" load id. loadADinOrder then picks where to begin: a priority-1 entry, or else a
 * rotating start offset. loadAd walks forward by index through recursive calls. An entry can be
 * skipped for a missing SDK class, an API-level rule, a play limit, or a per-day or per-hour cap
 * kept in SPUtilsTJ, and the listener's onADFailed also moves on to the next index. setView must
 * run before adDestroy, since every path reads view.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import b.a.a.a.a.e_2;

import com.android.adcdn.sdk.kit.ad.insert.AdcdnInsertView;
import com.android.adcdn.sdk.kit.controller.Config;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.controller.imp.AdcdnInsertAdListenerImp;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;
import com.android.adcdn.sdk.kit.helper.IADMobGenInsertitailAdController;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.CalendarUtil;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.MD5Utils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtilsTJ;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;
import com.android.adcdn.sdk.utils.Tools;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one load sequence; adList, startIndex, adIntent and controller are replaced
 * as a sequence runs, and the listener callbacks read them through InsertConfig.this, so they see
 * whatever values are current.
 */
public class InsertConfig extends Config<AdcdnInsertView> {

    private Handler handler = new Handler();
    private AdcdnInsertView view;
    private Map<String, IADMobGenInsertitailAdController> controllerMap = new ConcurrentHashMap<String, IADMobGenInsertitailAdController>();
    private JSONArray adList;
    private IADMobGenInsertitailAdController controller;
    private boolean isCheckChanel = false;
    private List<String> list;
    /**
     * Last priority read from an entry; both loadADinOrder and loadAd overwrite it.
     */
    private int priority = 0;
    private Long currentTime;
    /**
     * Suffix for every SPUtilsTJ key this class reads or writes; for example, network "x" counts
     * under "xInsert" and the day stamp lives under "adcdn_todayInsert".
     */
    private String skey = "Insert";
    private String requestId;
    /**
     * Passed as request_times; starts at 1, grows by one after each controller.loadAd call and is
     * never reset in this class.
     */
    private int indexCountType = 1;
    /**
     * Rotation offset that loadAd adds to its index, modulo the list length.
     */
    private int startIndex = 0;
    private ADIntent adIntent;


    public InsertConfig(IADMobGenConfiguration iadMobGenConfig) {
        super(iadMobGenConfig);
    }

    private void destroryAll() {
        destroryView();
    }


    /**
     * Destroys the current controller and drops the reference; an exception from destroyAd is
     * swallowed so teardown carries on.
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

    @Override
    public void setView(AdcdnInsertView view) {
        this.view = view;
    }


    /**
     * Starts a load sequence. A one-entry list loads entry 0 at once. Otherwise the first entry
     * whose priority is 1 is loaded with startIndex 0, and entries whose JSON cannot be read are
     * skipped in that search. A null list falls through to the rotating path, where loadAd reports
     * 9908.
     */
    private void loadADinOrder() {
        if (!SDKUtil.getInstance().isAdActivate()) {
            view.getListener().onADFailed("9910", "广告位暂停");
            AdcdnLogTool.show("错误编码9910->广告位暂停");
            return;
        }
        startIndex = 0;
        if (adList != null) {
            if (adList.length() == 1) {
                loadAd(0);
                return;
            }
            for (int i = 0; i < adList.length(); i++) {
                try {
                    JSONObject obj = adList.getJSONObject(i);
                    priority = obj.getInt("priority");
                    if (priority == 1) {
                        loadAd(i);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // no entry with priority 1: start from the rotating interstitial index
        int interCount = SDKUtil.getInstance().getInterstialCount();
        startIndex = interCount;
        loadAd(0);
        // Advances the stored count 0→1→2→0, so sequences without a priority-1 entry start at
        // offsets 0, 1 and 2 in turn; any stored value above 1 goes back to 0.
        int type = 0;
        if (interCount == 0) {
            type = 1;
        } else if (interCount == 1) {
            type = 2;
        } else {
            type = 0;
        }
        SDKUtil.getInstance().setInterstialCount(type);
    }

    /**
     * Removes the stored per-network counter (markName + skey) for every entry whose frequencyUnit
     * equals unit, so all day or all hour counters restart together. A JSONException propagates to
     * loadAd's catch.
     */
    private void clearCounters(String unit) throws JSONException {
        for (int i = 0; i < adList.length(); i++) {
            JSONObject item = adList.getJSONObject(i);
            if (unit.equals(item.optString("frequencyUnit"))) {
                SPUtilsTJ.remove(view.getActivity(), item.optString("markName") + skey);
            }
        }
    }

    /**
     * Tries attempt number index, whose real entry is (index + startIndex) % length. Each skip
     * calls loadAd(index + 1), so the chain ends at index == length with the 9907 stop. Any
     * exception in this frame is caught at the bottom and passed to e_2.h().e.
     */
    private void loadAd(final int index) {
        // Cleared so an id from an earlier ad is not carried over; a new one is made only in
        // onADReceiv.
        requestId = "";
        try {
            if (adList != null && adList.length() > 0) {
                if (view != null) {
                    view.removeAllViews();
                }
                // Reached once every position has been tried; with 3 entries, the call with index
                // 3 stops here.
                if ((index + 1) > adList.length()) {

                    if (view.getListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: " + "9907" + " - " + "no available ad error");
                        view.getListener().onADFailed("9907", "no available ad error");
                    }
                    adIntent.setErr_code("9907");
                    adIntent.setErr_msg("no available ad error");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("insert_config"));
                    adIntent.setSource_id("99");
                    e_2.h().i(adIntent);
                    return;
                }
                // With 3 entries and startIndex 2, indexes 0, 1 and 2 map to entries 2, 0 and 1.
                JSONObject ad = adList.getJSONObject((index + startIndex) % adList.length());
                String markName = ad.getString("markName");
                // A null instance means the network's adapter class cannot be created, so the
                // entry is skipped.
                Object classInstanceInit = ControllerImpTool.getClassInstanceInit(markName);
                if (classInstanceInit == null) {
                    AdcdnLogTool.show(markName + "'s sdk is not compile");
                    loadAd(index + 1);
                } else {
                    priority = ad.getInt("priority");
                    // A fresh ADIntent for each tried entry; the callbacks read the field, so they
                    // act on the entry set last.
                    adIntent = new ADIntent();
                    adIntent.setAppId(ad.getString("third_app_id"));
                    adIntent.setSdkName(ad.getString("markName"));
                    String scene = ad.getString("scenes");
                    adIntent.setScenes(scene);
                    if ("1".equals(scene)) {
                        String game_id = SDKUtil.getInstance().getGame_id();
                        adIntent.setGameId(game_id);
                    }
                    // On API 28 and above this network is skipped and the search moves on to the
                    // next entry; past the last entry it ends at the 9907 stop.
                    if (Build.VERSION.SDK_INT >= 28 && "baiqingteng".equals(markName)) {

                        loadAd(index + 1);

                    } else {
                        if (adIntent == null) {
                            loadAd(index + 1);
                        } else {
                            // A playMax of 0 means no limit; otherwise an entry that has reached
                            // it, e.g. playNow 5 with playMax 5, is skipped. Non-numeric text
                            // makes Long.valueOf throw, which ends the chain in the catch.
                            long playMax = Long.valueOf(ad.getString("playMax"));
                            long playNow = Long.valueOf(ad.getString("playNow"));

                            if (playMax != 0 && playNow >= playMax) {
                                loadAd(index + 1);
                                return;
                            }

                            String frequencyMax = ad.getString("frequencyMax");
                            String frequencyUnit = ad.getString("frequencyUnit");
                            // A frequencyMax of "0" turns off the cap for either unit.
                            if ("day".equals(frequencyUnit) && !"0".equals(frequencyMax)) {

                                String todayStr = SPUtilsTJ.getString(view.getActivity(), "adcdn_today" + skey, "");
                                // The daily counters are cleared only when a stored date exists and
                                // differs from today; an empty value means first use, and nothing
                                // is reset.
                                if (!TextUtils.isEmpty(todayStr) && !CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA).equals(todayStr)) {//不为空，并且时间非今天
                                    SPUtilsTJ.remove(view.getActivity(), "adcdn_today" + skey);
                                    clearCounters("day");
                                }
                                // Today's date is written on every capped request, so the next
                                // day's first request sees a different stored date.
                                SPUtilsTJ.put(view.getActivity(), "adcdn_today" + skey, CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));
                                // The counter is keyed by markName, so entries sharing a markName
                                // share it. With frequencyMax 3, a stored count of 3 skips the
                                // entry, while a count of 2 becomes 3 before the load, whether or
                                // not an ad then arrives.
                                long adTodayTime = SPUtilsTJ.getLong(view.getActivity(), markName + skey, 0l);
                                if (adTodayTime >= Long.valueOf(frequencyMax)) {
                                    loadAd(index + 1);
                                    return;
                                }
                                SPUtilsTJ.put(view.getActivity(), markName + skey, adTodayTime + 1l);
                            } else if ("hour".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                                long hourTime = SPUtilsTJ.getLong(view.getActivity(), "adcdn_hour" + skey, 0l);

                                // The hourly counters are reset only when the stored stamp is
                                // non-zero and at least one hour has passed; the stamp is
                                // written only when a new window starts, so the window runs
                                // from the first request in it.
                                if (hourTime != 0 && CalendarUtil.hoursBetween(System.currentTimeMillis(), hourTime) >= 1) {
                                    SPUtilsTJ.remove(view.getActivity(), "adcdn_hour" + skey);
                                    clearCounters("hour");
                                    hourTime = 0;
                                }
                                if (hourTime == 0) {
                                    SPUtilsTJ.put(view.getActivity(), "adcdn_hour" + skey, System.currentTimeMillis());
                                }

                                // Uses the same markName + skey key as the day counter.
                                long adHourTime = SPUtilsTJ.getLong(view.getActivity(), markName + skey, 0l);
                                if (adHourTime >= Long.valueOf(frequencyMax)) {
                                    loadAd(index + 1);
                                    return;
                                }
                                SPUtilsTJ.put(view.getActivity(), markName + skey, adHourTime + 1l);
                            }


                            // The remaining entry fields are copied only after all caps have
                            // passed, just before the controller is made.
                            adIntent.setAdPlaceId(ad.getString("third_plc_id"));
                            adIntent.setSource_id(ad.getString("source_id"));
                            adIntent.setAdapter_id(ad.getString("adapter_id"));
                            adIntent.setStyle_id(ad.getString("style_id"));
                            adIntent.setAgent_id(ad.getString("agent_id"));
                            adIntent.setDeveloper_id(ad.getString("developer_id"));
                            adIntent.setControlId(view.getAdId());

                            adIntent.setRequest_times(indexCountType);
                            adIntent.setNew(ad.optString("is_new"));
                            // The controller class is resolved from markName; a null result skips
                            // to the next entry.
                            controller = (IADMobGenInsertitailAdController) ControllerImpTool
                                    .getClassInstance(ControllerImpTool
                                            .getInsertAdControllerImp(markName));
                            if (controller == null) {
                                loadAd(index + 1);
                            } else {
                                // A false return moves on to the next entry, but only while the
                                // view has a listener.
                                boolean b = controller.loadAd(view, adIntent, false, new AdcdnInsertAdListenerImp(view, adIntent, false) {
                                    @Override
                                    public void onADReceiv() {
                                        super.onADReceiv();
                                        if (InsertConfig.this.view != null) {
                                            if (InsertConfig.this.view.getActivity() != null) {
                                                // The request id is an MD5 of a device id plus the
                                                // current time, built only when the view and its
                                                // activity exist.
                                                InsertConfig.this.requestId = MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(InsertConfig.this.view.getActivity()) + System.currentTimeMillis());
                                                InsertConfig.this.adIntent.setRequestId(InsertConfig.this.requestId);
                                                InsertConfig.this.adIntent.setIgnore(SDKUtil.getInstance().getCpIsShow());
                                            }
                                        }
                                        InsertConfig.this.adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("insert_config"));
                                        e_2.h().c(InsertConfig.this.adIntent);
                                        InsertConfig.this.isCheckChanel = false;
                                    }

                                    @Override
                                    public void onADExposure() {
                                        super.onADExposure();
                                        InsertConfig.this.adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("insert_config"));
                                        e_2.h().l(InsertConfig.this.adIntent);
                                    }

                                    @Override
                                    public void onADClick() {
                                        super.onADClick();
                                        e_2.h().j(InsertConfig.this.adIntent);
                                    }

                                    @Override
                                    public void onADFailed(String error_code, String error_msg) {
                                        // The failure reaches the view's listener through super
                                        // only when index + 1 exceeds the list length; in every
                                        // case it is recorded and the search goes on via
                                        // loadAd(index + 1).
                                        if ((index + 1) > InsertConfig.this.adList.length()) {
                                            super.onADFailed(error_code, error_msg);
                                            Tools.shown("插屏广告加载失败");
                                        }
                                        InsertConfig.this.adIntent.setErr_code(error_code);
                                        InsertConfig.this.adIntent.setErr_msg(error_msg);
                                        InsertConfig.this.adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("insert_config"));
                                        e_2.h().m(InsertConfig.this.adIntent);

                                        if (InsertConfig.this.view != null) {
                                            InsertConfig.this.view.removeAllViews();
                                        }
                                        // The failed controller is destroyed but the reference is
                                        // kept; the next successful attempt replaces it.
                                        if (InsertConfig.this.controller != null) {
                                            InsertConfig.this.controller.destroyAd();
                                        }
                                        loadAd(index + 1);
                                    }
                                });
                                // Counted after every controller.loadAd call, whatever b is.
                                indexCountType = indexCountType + 1;
                                if (!b) {
                                    if (view.getListener() != null) {
                                        loadAd(index + 1);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // With an empty or null list, the listener is told 9908; the failure is recorded
                // only if a previous attempt left an adIntent behind.
                if (view.getListener() != null) {
                    AdcdnLogTool.show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                    view.getListener().onADFailed("9908", "请填写正确的PLC_ID或第三方广告列表返回Null");
                }
                if (adIntent != null) {
                    adIntent.setErr_code("9908");
                    adIntent.setErr_msg("请填写正确的PLC_ID或第三方广告列表返回Null");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("insert_config"));
                    adIntent.setControlId(view.getAdId());
                    adIntent.setSource_id("99");
                    adIntent.setStyle_id("4");
                    e_2.h().i(adIntent);
                }
            }
        } catch (Exception e) {
            e_2.h().e(e_2.a(e));
        }
    }


    /**
     * Starts a new load rather than only tearing down: it destroys the current controller, then
     * runs a fresh sequence. It returns at once when no view is set or the view is destroyed.
     */
    @Override
    public void adDestroy() {
        try {
            if (view == null || view.isDestroy()) {
                return;
            }
            destroryAll();
            currentTime = System.currentTimeMillis();
            adList = SDKUtil.getInstance().getAdPlace(view.getAdId());
            // A new load id for each sequence; every report in loadAd and the callbacks reads it
            // back from the "insert_config" key.
            SharedPreferencesUtil.getInstance().commitValue("insert_config", MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext()) + System.currentTimeMillis()));
            loadADinOrder();
            // Runs after loadADinOrder may have advanced the interstitial count, so it receives
            // the next offset rather than the one just used.
            SDKUtil.getInstance().refreshConfig(adList, SDKUtil.getInstance().getInterstialCount());
            // The callback stores the given value as cpIsShow, which onADReceiv later puts into
            // adIntent through setIgnore.
            e_2.h().f("4", new AdcdnInterface.showBetter() {
                @Override
                public void startShow(String ignore) {
                    SDKUtil.getInstance().setCpIsShow(ignore);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while starting, such as a failed list fetch, are reported as 9909;
            // those thrown inside loadAd are caught there and never arrive here.
            if (view.getListener() != null) {
                view.getListener().onADFailed("9909", "get ad error");
            }
        }
    }


    /**
     * Tears down only the current controller; the list, the stored counters and the view are kept.
     */
    @Override
    public void destroy() {
        destroryAll();
    }


}
