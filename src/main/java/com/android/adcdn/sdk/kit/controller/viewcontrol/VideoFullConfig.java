/*
 * Loads and shows a full-screen video ad for one ad slot by walking a list of channel entries
 * taken from SDKUtil and trying them one at a time until one loads. adLoad is the public entry
 * point: it drops any earlier controller, fetches the list and stores a fresh load id under
 * "video_full_config". loadADinOrder then picks the starting index, and loadAd moves forward from
 * it, skipping entries whose controller class is missing or whose play caps are used up. The
 * controller that is found is kept in a field; showAd needs it, and destroy releases it.
 * Per-channel frequency counters are kept across runs through SPUtilsTJ, under keys that end in
 * sKey.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import b.a.a.a.a.e_2;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoFullAdListener;
import com.android.adcdn.sdk.kit.ad.video.AdcdnFullVideoView;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.IADMobGenVideoAdController;
import com.android.adcdn.sdk.kit.helper.VideoFullAdController;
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

public class VideoFullConfig {
    /**
     * Supplies the ad id, the listener and the container; every channel callback is passed on to
     * this view's listener.
     */
    private AdcdnFullVideoView view;
    /**
     * Rebuilt for each entry that passes the class check in loadAd; the error paths reuse the last
     * one, so it always describes the most recent attempt.
     */
    private ADIntent adIntent;
    /**
     * Channel entries for this slot. Fields are read with getString/getInt, so a missing key
     * throws JSONException and ends the whole walk in the catch of loadAd.
     */
    private JSONArray adList;
    /**
     * The controller of the channel currently loading or loaded; showAd and destroryView act on
     * it.
     */
    private VideoFullAdController controller;
    private Handler handler = new Handler();
    private Map<String, IADMobGenVideoAdController> controllerMap = new ConcurrentHashMap<String, IADMobGenVideoAdController>();
    private boolean isCheckChanel = false;
    private List<String> list;
    private int priority = 0, orientation;
    private Context context;
    private Long currentTime;//当前时间
    private String requestId;
    /**
     * Suffix for every SPUtilsTJ key used here, which keeps these counters and window markers
     * apart from keys built with other suffixes.
     */
    private String sKey = "FullVideo";

    public VideoFullConfig(AdcdnFullVideoView view, Context context, int orientation) {
        this.view = view;
        this.context = context;
        this.orientation = orientation;
    }

    /**
     * Counts config callbacks after an empty list; because it is incremented before the check,
     * adLoad is re-entered only for values 1 to 3, so there are at most three retries.
     */
    private int count = 0;
    /**
     * Starts at 1 and grows after each handoff to a controller, so the first handoff carries
     * request_times 1 and the second carries 2; nothing shown resets it between adLoad calls.
     */
    private int indexCountType = 1;


    private void destroryAll() {
        destroryView();
    }

    private void destroryView() {
        // Exceptions from a channel's destroyAd are swallowed so that a failing teardown never
        // blocks a new load.
        try {
            if (controller != null) {
                controller.destroyAd();
                controller = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载广告的入口, 优先加载优先级为1的渠道, 否则按轮换下标加载
     **/
    private void loadADinOrder() {

        //当前广告位暂停投放，请检查广告位配置
        if (!SDKUtil.getInstance().isAdActivate()) {
            // The slot is inactive, so the listener gets 9910 and no entry is tried.
            if (view.getListener() != null) {
                view.getListener().onError("9910", "广告位暂停");
            }
            return;
        }
        //只有一个流量的情况下，直接加载
        if (adList != null) {
            // With a single entry, priority and rotation are ignored and entry 0 is loaded
            // directly.
            if (adList.length() == 1) {
                loadAd(0);
                return;
            } else {
                // The first entry with priority 1 wins. A JSON error on one entry only skips that
                // entry.
                for (int i = 0; i < adList.length(); i++) {
                    try {
                        priority = adList.getJSONObject(i).getInt("priority");
                        if (priority == 1) {// 找到优先级最高的
                            loadAd(i);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // With no priority-1 entry, or a null list, the walk starts at the rotation index kept in
        // SDKUtil, which then toggles 0→1→0, so consecutive loads start alternately from the first
        // and second entries.
        loadAd(SDKUtil.getInstance().getFullVideoCount());
        SDKUtil.getInstance().setFullVideoCount(SDKUtil.getInstance().getFullVideoCount() == 0 ? 1 : 0);
    }


    /**
     * @param index 表明优先级的index, 依次加载广告
     */
    private void loadAd(final int index) {
        // Cleared so that an id from an earlier cached ad is not carried into this attempt; only
        // onFullScreenVideoCached sets it again.
        requestId = "";
        try {
            if (adList != null && adList.length() > 0) {
                if (view != null) {
                    view.removeAllViews();
                }
                // j is the next index to try, and every skip path recurses with it. Example with 3
                // entries: index 2 gives j=3, which is not greater than 3, so entry 2 is tried; if
                // it fails, loadAd(3) gives j=4>3 and the listener gets 9907.
                final int j = index + 1;
                if (j > adList.length()) {
                    if (view.getListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: 9907 - no available ad error");
                        view.getListener().onError("9907", "no available ad error");
                    }
                    // adIntent still holds the last attempted entry, so these error fields are
                    // written over that entry's data.
                    adIntent.setErr_code("9907");
                    adIntent.setErr_msg("no available ad error");
                    //99 代表adcdn自身的请求构成了失败
                    adIntent.setSource_id("99");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_full_config"));
                    e_2.h().i(adIntent);
                    return;
                }
                JSONObject tmpObject = adList.getJSONObject(index);

                String scenes = "";
                final String markName = tmpObject.getString("markName");
                // The channel SDK class is checked before any other field is read; a channel whose
                // class is absent is skipped without touching the counters.
                boolean isExistController = ControllerImpTool.getClassInstanceInit(markName) != null;
                if (!isExistController) {
                    AdcdnLogTool.show(markName + "'s sdk is not compile");
                    loadAd(j);
                    return;
                }
                priority = tmpObject.getInt("priority");
                adIntent = new ADIntent();
                adIntent.setAppId(tmpObject.getString("third_app_id"));
                adIntent.setSdkName(tmpObject.getString("markName"));
                scenes = tmpObject.getString("scenes");
                adIntent.setScenes(scenes);
                if ("1".equals(scenes)) {
                    adIntent.setGameId(SDKUtil.getInstance().getGame_id());
                }

                if (adIntent == null) {
                    loadAd(j);
                    return;
                }
                //累计频次控制
                long playMax =Long.valueOf(tmpObject.getString("playMax"));
                long playNow =Long.valueOf(tmpObject.getString("playNow"));
                if (playMax != 0 && playNow >= playMax){
                    loadAd(j);
                    return;
                }
                //频次时间段控制
                String frequencyMax = tmpObject.getString("frequencyMax");
                String frequencyUnit = tmpObject.getString("frequencyUnit");
                // A frequencyMax of "0" turns the cap off. When the stored date differs from
                // today, the day counters of every "day" channel are cleared before today's date
                // is saved. The counter is bumped at attempt time, before the channel loads: with
                // a max of 3, counts 0, 1 and 2 pass and become 1, 2 and 3, and at 3 the entry is
                // skipped. Failed loads therefore use up the cap too.
                if ("day".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                        //判断跨天
                        String str = SPUtilsTJ.getString(context,"adcdn_today" + sKey, "");
                        if (!TextUtils.isEmpty(str)){
                            if (!CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA).equals(str)){
                                SPUtilsTJ.remove(context,"adcdn_today" + sKey);
                                clearCounters("day");
                            }
                        }
                        //保存当天日期
                        SPUtilsTJ.put(context,"adcdn_today" + sKey, CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));
                        //获取该渠道当前广告次数
                        long dayCount = SPUtilsTJ.getLong(context,markName + sKey,0);
                        //判断广告播放是否超出频率
                        if (dayCount < Long.valueOf(frequencyMax)){
                            //保存该渠道播放次数
                            SPUtilsTJ.put(context,markName + sKey,dayCount + 1);
                        }else {
                            loadAd(j);
                            return;
                        }

                }else if ("hour".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                    //判断跨3600秒
                    long time = SPUtilsTJ.getLong(context,"adcdn_hour" + sKey, 0);
                    if (time != 0){
                        if(CalendarUtil.hoursBetween(System.currentTimeMillis(),time) >= 1){
                            SPUtilsTJ.remove(context,"adcdn_hour" + sKey);
                            clearCounters("hour");
                            time = 0;
                        }
                    }
                    //新的时间段开始时保存时间戳
                    if (time == 0){
                        SPUtilsTJ.put(context,"adcdn_hour" + sKey, System.currentTimeMillis());
                    }
                    //获取该渠道当前广告次数
                    long hourCount = SPUtilsTJ.getLong(context,markName + sKey,0);
                    //判断广告播放是否超出频率
                    if (hourCount < Long.valueOf(frequencyMax)){
                        //保存该渠道播放次数
                        SPUtilsTJ.put(context,markName + sKey,hourCount + 1);
                    }else {
                        loadAd(j);
                        return;
                    }

                }
                // The remaining ids are copied only after the entry has passed all caps.
                adIntent.setAdPlaceId(tmpObject.getString("third_plc_id"));
                adIntent.setSource_id(tmpObject.getString("source_id"));
                adIntent.setAdapter_id(tmpObject.getString("adapter_id"));
                adIntent.setStyle_id(tmpObject.getString("style_id"));
                adIntent.setAgent_id(tmpObject.getString("agent_id"));
                adIntent.setDeveloper_id(tmpObject.getString("developer_id"));
                adIntent.setControlId(view.getAdId());
                adIntent.setRequest_times(indexCountType);
                // The concrete controller is chosen by markName; if none is found, the walk moves
                // to j.
                controller = (VideoFullAdController) ControllerImpTool.getClassInstance(ControllerImpTool.getFullVideoAdControllerImp(markName));
                if (controller == null) {
                    loadAd(j);
                } else {
                    // The listener drives the rest of the walk: onError moves on to entry j, while
                    // onFullScreenVideoCached ends it and sends nothing further down the list.
                    controller.loadAd(context, view, adIntent, orientation, new AdcdnVideoFullAdListener() {
                        @Override
                        public void onError(String errCode, String errMsg) {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onAdFailed:" + errCode + "-" + errMsg);
                            // The failure is recorded on this entry's adIntent with the current
                            // load id. The view is then cleared and the failed controller
                            // destroyed before the next entry is tried.
                            adIntent.setErr_msg(errMsg);
                            adIntent.setErr_code(errCode);
                            //这个loadId是为了上报loadErr的时候，填充的loadId要保持一致
                            adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_full_config"));
                            e_2.h().m(adIntent);
                            if (view != null) {
                                view.removeAllViews();
                            }
                            if (controller != null) {
                                controller.destroyAd();
                            }
                            loadAd(j);
                        }

                        @Override
                        public void onFullScreenVideoCached() {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onFullScreenVideoCached:");
                            // requestId is the MD5 of the device id plus the current time, so two
                            // cached ads get different ids; it is set only when the view has an
                            // application context.
                            if (view != null && view.getApplicationContext() != null) {
                                requestId = MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(view.getApplicationContext())
                                        + System.currentTimeMillis());
                                adIntent.setRequestId(requestId);
                                adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_full_config"));
                            }
                            e_2.h().c(adIntent);

                            if (view.getListener() != null) {
                                view.getListener().onFullScreenVideoCached();
                            }
                            isCheckChanel = false;
                        }

                        @Override
                        public void onVideoComplete() {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onVideoComplete:");
                            if (view.getListener() != null) {
                                view.getListener().onVideoComplete();
                            }

                        }

                        @Override
                        public void onAdClose() {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onAdClose:");

                            if (view.getListener() != null) {
                                view.getListener().onAdClose();
                            }

                        }

                        @Override
                        public void onAdShow() {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onAdShow:");
                            if (view.getListener() != null) {
                                view.getListener().onAdShow();
                            }

                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onAdVideoBarClick:");
                            if (view.getListener() != null) {
                                view.getListener().onAdVideoBarClick();
                            }

                        }

                        @Override
                        public void onSkippedVideo() {
                            AdcdnLogTool.show(adIntent.getSdkName() + "_onSkippedVideo:");
                            if (view.getListener() != null) {
                                view.getListener().onSkippedVideo();
                            }

                        }
                    });
                    // Incremented right after the handoff, whatever the channel later reports.
                    indexCountType++;
                }
            } else if (adIntent != null) {

                if (view.getListener() != null) {
                    AdcdnLogTool.show("ADCDN ERROR: 9908 - \u8bf7\u586b\u5199\u6b63\u786e\u7684PLC_ID\u6216\u7b2c\u4e09\u65b9\u5e7f\u544a\u5217\u8868\u8fd4\u56deNull");
                    view.getListener().onError("9908", "\u8bf7\u586b\u5199\u6b63\u786e\u7684PLC_ID\u6216\u7b2c\u4e09\u65b9\u5e7f\u544a\u5217\u8868\u8fd4\u56deNull");
                }
                adIntent.setErr_code("9908");
                adIntent.setErr_msg("\u8bf7\u586b\u5199\u6b63\u786e\u7684PLC_ID\u6216\u7b2c\u4e09\u65b9\u5e7f\u544a\u5217\u8868\u8fd4\u56deNull");
                adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_full_config"));
                adIntent.setControlId(view.getAdId());
                //99 代表adcdn自身的请求构成了失败
                adIntent.setSource_id("99");
                adIntent.setStyle_id("2");
                e_2.h().i(adIntent);
            }
        } catch (Exception e) {
            // Any exception here, whether JSON, number format or null, stops the walk: no further
            // entry is tried and the listener is not told.
            e.printStackTrace();
            e_2.h().e(e_2.a(e));
        }

    }

    /**
     * Removes the stored counter of every entry whose frequencyUnit matches unit and leaves the
     * other units alone. Entries that share a markName share one counter.
     */
    private void clearCounters(String unit) throws JSONException {
        for (int i = 0; i < adList.length(); i++) {
            JSONObject item = adList.getJSONObject(i);
            if (unit.equals(item.optString("frequencyUnit"))) {
                SPUtilsTJ.remove(context, item.optString("markName") + sKey);
            }
        }
    }


    public void adLoad() {
        try {
            // Does nothing once the view has been destroyed.
            if (view != null && !view.isDestroy()) {
                destroryAll();
                adList = SDKUtil.getInstance().getAdPlace(view.getAdId());
                // A new load id for each adLoad call; every attempt in this walk reads it back, so
                // all their adIntents carry the same id.
                SharedPreferencesUtil.getInstance().commitValue("video_full_config", MD5Utils.getMd5(
                        CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext())
                                + System.currentTimeMillis()));
                loadADinOrder();
                // Called after loadADinOrder, so it receives the rotation index that has already
                // been toggled.
                SDKUtil.getInstance().refreshConfig(adList, SDKUtil.getInstance().getFullVideoCount());
                // With no list, SDKUtil.isRequest is reset and e_2.h().g is given a callback that
                // re-enters adLoad on both success and failure, within the limit set by count.
                if (adList == null) {
                    SDKUtil.isRequest = false;
                    e_2.h().g(false, new AdcdnInterface.onAdcdnConfig() {
                        @Override
                        public void success() {
                            count++;
                            if (count < 4) {
                                adLoad();
                            }
                            Tools.shown("get config success");
                        }

                        @Override
                        public void failed() {
                            count++;
                            if (count < 4) {
                                adLoad();
                            }
                            Tools.shown("get config fail");
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception from the steps above reaches the listener as 9909.
            if (view.getListener() != null) {
                view.getListener().onError("9909", "get ad error");
            }
        }
    }

    public void destroy() {
        destroryAll();
    }

    public void showAd(Context context) {
        // Works only after a load has set controller; the call is passed on whether or not the
        // cached callback has fired.
        if (controller != null) {
            controller.showAd(context);
        } else {
            Log.e("message", "controller is none");
        }
    }
}
