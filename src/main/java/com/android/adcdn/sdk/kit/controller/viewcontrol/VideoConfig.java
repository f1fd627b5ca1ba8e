/*
 * Picks one third-party network entry from a JSON placement list for a video ad view and loads it
 * through a controller found by reflection. adLoad tears down the previous controller, fetches the
 * list and stores a fresh load id, then loadADinOrder chooses a starting index and loadAd walks
 * the list recursively. Entries whose SDK is absent, whose play cap or per-day/per-hour cap is
 * reached, or whose load fails pass control to index + 1; one overrun wraps to 0 and a second ends
 * with a no-ad report. The controller field is shared with showAd, pauseAd, resumeAd and isReady,
 * so these only act after a load has set it.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import b.a.a.a.a.AdReporter;

import com.android.adcdn.sdk.kit.ad.video.AdcdnVideoView;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.controller.imp.AdcdnVideoAdListenerImp;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdVideoSlot;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.IADMobGenVideoAdController;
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
 * Holds the state of one load sequence for its view, so adLoad resets the controller and the
 * wrap-around flag before each new sequence.
 */
public class VideoConfig {

    private AdcdnVideoView view;
    private Handler handler = new Handler();
    private Map<String, IADMobGenVideoAdController> controllerMap = new ConcurrentHashMap<>();
    private JSONArray adList;
    private ADIntent adIntent;
    /**
     * True once the walk has overrun the list and restarted at index 0; loadAd's next overrun then
     * ends with a no-ad report instead of wrapping again.
     */
    private boolean isCheckChanel = false;
    /**
     * The controller of the entry last reached by loadAd; destroryView destroys it and sets it
     * back to null.
     */
    private IADMobGenVideoAdController controller;
    private int priority = 0;
    private String requestId;//请求ID
    private Long currentTime;
    private List<String> list;
    private AdVideoSlot adVideoSlot;
    /**
     * Suffix for every persisted key written here, so video counters and timestamps sit under
     * names ending in "Video".
     */
    private String sKey = "Video";
    /**
     * Counts config-fetch callbacks; each callback below that brings it under 5 re-enters adLoad,
     * and the one that brings it to 5 resets it to 0.
     */
    private int count = 0;
    /**
     * Sent as request_times on each ADIntent and incremented after every controller load call;
     * nothing here resets it, so it grows over this object's life.
     */
    private int indexCountType = 1;//请求次数

    public VideoConfig(AdcdnVideoView view, AdVideoSlot adVideoSlot) {
        this.view = view;
        this.adVideoSlot = adVideoSlot;
    }


    //加载广告
    public void adLoad() {
        try {
            // A missing or destroyed view returns without any listener callback.
            if (view == null || view.isDestroy()) {
                return;
            }
            destroryAll();
            isCheckChanel = false;
            // May be null when no config is held yet; loadADinOrder still runs and the fetch below
            // is started afterwards.
            adList = SDKUtil.getInstance().getAdPlace(view.getAdId());
            // The load id is the MD5 of the device id plus the current millis; every report of
            // this sequence reads it back as loadId, so it ties them to this adLoad call.
            SharedPreferencesUtil.getInstance().commitValue("video_config", MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext()) + System.currentTimeMillis()));
            loadADinOrder();
            // Runs after loadADinOrder, so it receives the video count already advanced by that
            // call.
            SDKUtil.getInstance().refreshConfig(adList, SDKUtil.getInstance().getVideoCount());
            if (adList == null) {
                SDKUtil.isRequest = false;
                AdReporter.getInstance().getConfig(false, new AdcdnInterface.onAdcdnConfig() {
                    @Override
                    public void failed() {
                        count++;
                        // Each callback retries while count stays below 5: callbacks that raise it
                        // to 1, 2, 3 and 4 call adLoad again, and the one that raises it to 5
                        // stops and resets it, so a list that stays null is fetched five times in
                        // all.
                        if (count < 5) {
                            adLoad();
                        } else {
                            count = 0;
                        }
                        Tools.shown("get config fail");
                    }

                    @Override
                    public void success() {
                        count++;
                        if (count < 5) {
                            adLoad();
                        } else {
                            count = 0;
                        }
                        Tools.shown("get config success0");
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in the steps above reaches the listener as 9909.
            if (view.getListener() != null) {
                view.getListener().onAdFailed("9909", "get ad error");
            }
            Tools.shown("errorlog1" + e.getMessage());
        }
    }


    //全部销毁
    private void destroryAll() {
        destroryView();
    }

    public void destroy() {
        destroryAll();
    }

    //销毁当前controller
    private void destroryView() {
        // If destroyAd throws, the exception is only logged and controller keeps its old value,
        // since the null assignment comes after the call.
        try {
            if (controller != null) {
                controller.destroyAd();
                controller = null;
            }
        } catch (Exception e) {
            Tools.shown("errorlog2" + e.getMessage());
        }

    }


    //按照优先级顺序加载
    private void loadADinOrder() {
        // Holds only on the adLoad run started by the callback that raised count to 4; there is no
        // return, so the checks below still run.
        if (adList == null && count == 4) {
            if (view.getListener() != null) {
                view.getListener().onAdFailed("9907", "获取广告失败,请填写正确的place_id");
            }
        }
        // A paused placement is reported as 9910 before any index is chosen, and nothing is
        // loaded.
        if (!SDKUtil.getInstance().isAdActivate()) {
            if (view.getListener() != null) {
                view.getListener().onAdFailed("9910", "广告位暂停");
            }
            return;
        }
        if (adList != null) {
            if (adList.length() == 1) {
                loadAd(0);
                return;
            }
            // The first entry with priority 1 wins; an entry whose priority can't be read is
            // logged and skipped.
            for (int i = 0; i < adList.length(); i++) {
                try {
                    priority = adList.getJSONObject(i).getInt("priority");
                    if (priority == 1) {
                        loadAd(i);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.shown("errorlog3" + e.getMessage());
                }
            }
        }
        // Fallback index rotates 0, 1, 2, 0 across calls through SDKUtil. With two entries and a
        // count of 2, loadAd(2) overruns and wraps to index 0; with a null list it takes the
        // no-list branch.
        int videoCount = SDKUtil.getInstance().getVideoCount();
        loadAd(videoCount);
        if (videoCount == 0) {
            SDKUtil.getInstance().setVideoCount(1);
        } else if (videoCount == 1) {
            SDKUtil.getInstance().setVideoCount(2);
        } else {
            SDKUtil.getInstance().setVideoCount(0);
        }


    }

    /**
     * Deletes the persisted counter (markName + sKey) of every entry with the given frequencyUnit;
     * needs adList to be non-null and throws JSONException if an element isn't an object.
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
     * 加载广告
     */
    private void loadAd(final int index) {
        requestId = "";
        try {
            if (adList != null && adList.length() > 0) {
                if (view != null) {
                    // Clears the views of the previous attempt before this entry is tried.
                    view.removeAllViews();
                }
                // Past the end of the list: on the first overrun the list is scanned once more
                // from 0. On the second overrun a no-ad report is sent. isCheckChanel goes back to
                // false when a video finishes downloading or a new load starts.
                if (index + 1 > adList.length()) {
                    if (isCheckChanel) {
                        if (view.getListener() != null) {
                            AdcdnLogTool.show("ADCDN ERROR: 9907 - no available ad error");
                            view.getListener().onAdFailed("9907", "no available ad error");
                        }
                        adIntent.setErr_code("9907");
                        adIntent.setErr_msg("no available ad error");
                        adIntent.setSource_id("99");
                        adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_config"));
                        AdReporter.getInstance().reportNoAd(adIntent);
                    } else {
                        isCheckChanel = true;
                        loadAd(0);
                    }
                    return;
                }
                // getString and getInt throw when a key is missing; the outer catch then reports
                // the error and no further index is tried.
                JSONObject value = adList.getJSONObject(index);
                //根据配置的第三方SDK信息，拿到对应的className
                String markName = value.getString("markName");
                // An entry whose SDK class can't be instantiated is skipped without touching its
                // counters.
                if (ControllerImpTool.getClassInstanceInit(markName) == null) {
                    AdcdnLogTool.show(markName + "'s sdk is not compile");
                    loadAd(index + 1);
                    return;
                }
                priority = value.getInt("priority");
                adIntent = new ADIntent();
                adIntent.setAppId(value.getString("third_app_id"));
                adIntent.setSdkName(value.getString("markName"));
                String scenes = value.getString("scenes");
                adIntent.setScenes(scenes);
                // Only scenes "1" carries the game id.
                if ("1".equals(scenes)) {
                    adIntent.setGameId(SDKUtil.getInstance().getGame_id());
                }
                if (adIntent == null) {
                    loadAd(index + 1);
                } else {


                    //播放次数上限
                    final long playMax = Long.valueOf(value.getString("playMax"));
                    // playMax 0 means no cap; with playMax 3 and playNow 3 the entry is skipped. A
                    // non-numeric value throws NumberFormatException and ends the walk through the
                    // outer catch.
                    final long playNow = Long.valueOf(value.getString("playNow"));
                    if (playMax != 0 && playNow >= playMax) {
                        loadAd(index + 1);
                        return;
                    }
                    //按天或按小时的频次控制
                    String frequencyMax = value.getString("frequencyMax");
                    String frequencyUnit = value.getString("frequencyUnit");
                    if ("day".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                        // The stored date is shared by every network under this sKey. When the
                        // date changes, the counters of every day-capped network are cleared.
                        String todayValue = SPUtilsTJ.getString(view.getActivity(), "adcdn_today" + sKey, "");
                        if (!TextUtils.isEmpty(todayValue) && !CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA).equals(todayValue)) {
                            SPUtilsTJ.remove(view.getActivity(), "adcdn_today" + sKey);
                            clearCounters("day");
                        }
                        SPUtilsTJ.put(view.getActivity(), "adcdn_today" + sKey, CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));
                        long dayCount = SPUtilsTJ.getLong(view.getActivity(), markName + sKey, 0);
                        // A frequencyMax of "0" disables the cap. With frequencyMax "2" and a
                        // stored count of 2 the entry is skipped.
                        if (dayCount >= Long.valueOf(frequencyMax)) {
                            loadAd(index + 1);
                            return;
                        }
                        // The counter rises before the controller is asked to load, so attempts
                        // that fail still count toward the cap.
                        SPUtilsTJ.put(view.getActivity(), markName + sKey, ++dayCount);
                    } else if ("hour".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                        // The counters of every hour-capped network reset once hoursBetween
                        // reports at least one hour. The stored timestamp is written only when a
                        // new window starts, so the window is measured from its first attempt.
                        long hourTime = SPUtilsTJ.getLong(view.getActivity(), "adcdn_hour" + sKey, 0);
                        if (hourTime != 0 && CalendarUtil.hoursBetween(System.currentTimeMillis(), hourTime) >= 1) {
                            SPUtilsTJ.remove(view.getActivity(), "adcdn_hour" + sKey);
                            clearCounters("hour");
                            hourTime = 0;
                        }
                        if (hourTime == 0) {
                            SPUtilsTJ.put(view.getActivity(), "adcdn_hour" + sKey, System.currentTimeMillis());
                        }
                        // Uses the same markName + sKey key as the day branch, read and raised the
                        // same way.
                        long hourCount = SPUtilsTJ.getLong(view.getActivity(), markName + sKey, 0);
                        if (hourCount >= Long.valueOf(frequencyMax)) {
                            loadAd(index + 1);
                            return;
                        }
                        SPUtilsTJ.put(view.getActivity(), markName + sKey, ++hourCount);
                    }

                    adIntent.setAdPlaceId(value.getString("third_plc_id"));
                    adIntent.setSource_id(value.getString("source_id"));
                    adIntent.setAdapter_id(value.getString("adapter_id"));
                    adIntent.setStyle_id(value.getString("style_id"));
                    adIntent.setAgent_id(value.getString("agent_id"));
                    adIntent.setDeveloper_id(value.getString("developer_id"));
                    // The control id is the view's own placement id, not the third-party one.
                    adIntent.setControlId(view.getAdId());
                    adIntent.setRequest_times(indexCountType);
                    //根据markName通过反射找到对应controller

                    controller = (IADMobGenVideoAdController) ControllerImpTool.getClassInstance(ControllerImpTool.getVideoAdControllerImp(markName));
                    Tools.shown("激励视频控制是否为空:" + controller);
                    if (controller == null) {
                        loadAd(index + 1);
                    } else {
                        boolean loaded = controller.loadAd(view, adIntent, adVideoSlot, false, new AdcdnVideoAdListenerImp(view, adIntent) {
                            @Override
                            public void onVideoDownloadFailed() {
                                super.onVideoDownloadFailed();
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, AdVideoSlot adVideoSlot) {
                                super.onRewardVerify(rewardVerify, adVideoSlot);
                            }

                            @Override
                            public void onAdClick() {
                                super.onAdClick();
                            }

                            @Override
                            public void onAdShow() {
                                super.onAdShow();
                            }

                            @Override
                            public void playCompletion() {
                                super.playCompletion();
                            }

                            @Override
                            public void onVideoDownloadSuccess() {
                                super.onVideoDownloadSuccess();
                                VideoConfig.this.isCheckChanel = false;
                            }

                            @Override
                            public void onAdClose() {
                                super.onAdClose();
                            }

                            @Override
                            public void onAdFailed(String errCode, String errMsg) {
                                // The listener hears a failure only on the final attempt: a single
                                // entry, or the last index of two or three entries after the
                                // wrap-around; with more than three entries nothing is forwarded
                                // here. Example with one entry: index 0 fails and is forwarded,
                                // loadAd(1) wraps to 0, the retry fails and is forwarded again,
                                // and the next overrun sends 9907.
                                if (VideoConfig.this.adList.length() == 1) {
                                    super.onAdFailed(errCode, errMsg);
                                } else if (VideoConfig.this.adList.length() == 2) {
                                    if (index == 1 && VideoConfig.this.isCheckChanel) {
                                        super.onAdFailed(errCode, errMsg);
                                    }
                                } else if (VideoConfig.this.adList.length() == 3) {
                                    if (index == 2 && VideoConfig.this.isCheckChanel) {
                                        super.onAdFailed(errCode, errMsg);
                                    }
                                }


                                // Writes onto the field adIntent, which is this entry's intent
                                // unless a later loadAd has replaced it.
                                VideoConfig.this.adIntent.setErr_code(errCode);
                                VideoConfig.this.adIntent.setErr_msg(errMsg);
                                VideoConfig.this.adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_config"));
                                AdReporter.getInstance().reportFailed(VideoConfig.this.adIntent);
                                if (VideoConfig.this.view != null) {
                                    VideoConfig.this.view.removeAllViews();
                                }
                                if (VideoConfig.this.controller != null) {
                                    // Destroyed but not nulled; loadAd(index + 1) then either
                                    // replaces it or, past the end, leaves it set.
                                    VideoConfig.this.controller.destroyAd();
                                }
                                VideoConfig.this.loadAd(index + 1);

                            }
                        });
                        // Raised after every controller load call, whether or not it returned
                        // true.
                        indexCountType++;
                        // A false return moves on only when a listener is set; without one the
                        // walk stops here.
                        if (!loaded && view.getListener() != null) {
                            loadAd(index + 1);
                        }
                    }

                }
            } else {
                // An empty or missing list reports no-ad only if an earlier attempt left an
                // adIntent behind. On a first load with an empty list only the listener is told.
                if (adIntent == null && adList != null && view.getListener() != null) {
                    AdcdnLogTool.show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                    view.getListener().onAdFailed("9908", "请填写正确的PLC_ID或第三方广告列表返回Null");
                }
                if (adIntent != null) {
                    if (view.getListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                        view.getListener().onAdFailed("9908", "请填写正确的PLC_ID或第三方广告列表返回Null");
                    }
                    adIntent.setErr_code("9908");
                    adIntent.setErr_msg("请填写正确的PLC_ID或第三方广告列表返回Null");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("video_config"));
                    adIntent.setControlId(view.getAdId());
                    adIntent.setSource_id("99");
                    adIntent.setStyle_id("6");
                    AdReporter.getInstance().reportNoAd(adIntent);
                }
            }
        } catch (
                Exception e) {
            // Any exception ends the walk: the stack trace is reported and the listener is not
            // told.
            AdReporter.getInstance().reportError(AdReporter.stackTraceOf(e));
            Tools.shown("errorlog4" + e.getMessage());
        }
    }


    /**
     * True whenever a controller exists, even one that has not finished loading; both branches
     * only log besides returning.
     */
    public boolean isAlive() {
        if (controller == null) {
            Tools.shown("激励视频重新加载controller返回null=======:" + controller);
            return false;
        }
        Tools.shown("激励视频重新加载controller不为null=======:" + controller);
        return true;
    }

    /**
     * Without a controller this is false, so a view can poll it before calling showAd.
     */
    public boolean isReady() {
        if (controller != null) {
            return controller.isReady();
        } else {
            return false;
        }

    }

    /**
     * Does nothing when no entry has been reached yet.
     */
    public void pauseAd() {
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * Same rule as pauseAd: without a controller nothing happens.
     */
    public void resumeAd() {
        if (controller != null) {
            controller.resume();
        }
    }

    /**
     * Without a controller the listener is not told; isAlive is called only for its log line.
     */
    public void showAd() {
        if (controller != null) {
            controller.showAd();
        } else {
            Log.e("message", "controller is none");
            isAlive();
        }
    }

}
