/*
 * Runs a splash-ad waterfall for one AdcdnSplashView. It reads the list of third-party network
 * entries for the view's ad id, picks a starting entry, and tries entries in turn until one loads.
 * An entry is skipped when its controller class is absent, its play cap is reached, or its day or
 * hour counter in SPUtilsTJ is full. Otherwise a controller builds a container inside the view and
 * loads into it, with a listener that moves to the next entry on failure. The shared spInfo map
 * builds one analytics record per attempt, which spAnalyze stores under SP_analyze or
 * SP_analyze_final; on close the stored records are merged and sent.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.a.a.a.a_2;
import b.a.a.a.a.b_2;
import b.a.a.a.a.e_2;
import b.a.a.a.a.g;

import com.android.adcdn.sdk.kit.ad.splash.AdcdnSplashView;
import com.android.adcdn.sdk.kit.controller.Config;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.controller.imp.AdcdnSplashAdListenerImp;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;
import com.android.adcdn.sdk.kit.helper.IADMobGenSplashAdController;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.kit.widget.BaseSplashView;
import com.android.adcdn.sdk.kit.widget.CheckThread;
import com.android.adcdn.sdk.utils.AES;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.AppUtils;
import com.android.adcdn.sdk.utils.CalendarUtil;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.DeviceUtils;
import com.android.adcdn.sdk.utils.MD5Utils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtilsTJ;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;
import com.android.adcdn.sdk.utils.Tools;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one view's load chain: the current controller, the cached entry list, the
 * retry counters and the analytics map. Most of it survives from one attempt to the next; loadAd
 * clears only the fields it resets explicitly.
 */
@SuppressWarnings("deprecation")
public class SplashConfig extends Config<AdcdnSplashView> {
    private AdcdnSplashView splashView;
    private CheckThread checkThread;
    private Handler handler = new Handler();
    private IADMobGenSplashAdController controller;
    private Map<String, IADMobGenSplashAdController> mobGenSplashAdControllerMap = new ConcurrentHashMap<>();
    /**
     * Network entries for the ad id, each a JSONObject. loadAd reads the keys markName, priority,
     * scenes, sdkTimeOut, playMax, playNow, frequencyUnit, frequencyMax and the third-party ids
     * from each entry.
     */
    private JSONArray adList;
    private BaseSplashView baseSplashView;
    private TextView adLogo;
    private JSONObject jsonObject;
    /**
     * Set when loadAd wraps from past the last entry back to index 0, and cleared when an ad
     * arrives. The failure listener uses it to tell whether the last entry failed after a wrap.
     */
    private boolean isCheckChanel = false;
    private ADIntent adIntent = new ADIntent();
    private boolean hasAD = false;
    private int hasAdIndex = 0;
    private long sourceTimeOut = 2000;
    private int priority = 0;
    private int priorityIndex = 0;
    private int priorityNext = 0;
    private CountDownTimer timer;
    /**
     * Suffix of each network's counter key, so the counter for markName X is stored under X +
     * "Splash".
     */
    private String sKey = "Splash";
    private boolean isAdClose = false;
    private TextView skipButton;
    private Long currentTime;
    private int count = 0;
    @SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        adList = SDKUtil.getInstance().getAdPlace(
                                splashView.getAdId());
                        count++;
                        loadADinOrder();
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Sent as request_times on the shared ADIntent. It starts at 1 and grows by one after each
     * pass that reaches the controller load, so the second network request carries 2.
     */
    private int indexCountType = 1;
    /**
     * Counts the entry attempts on this instance that pass the wrap check. With three entries, the
     * fourth such attempt reports 9907 and ends the chain.
     */
    private int requestCount = 0;
    /**
     * Analytics record for the current attempt, cleared at the start of each loadAd and filled by
     * the listener callbacks.
     */
    private HashMap<String, Object> spInfo = new HashMap<>();
    private boolean isExpo = false;
    private boolean isClick = false;
    private ImageView imageView;
    private long getAdTime = 0;

    public SplashConfig(IADMobGenConfiguration config) {
        super(config);

    }

    /**
     * Tears down any running load, then starts a new one. It stores a fresh load id under
     * splash_config: the MD5 of the device id from CarOnlyIdUtils joined with the current millis,
     * so each call gets a different id. spAnalyze and the failure reports read that id back as
     * load_id. Any exception is reported to the listener as 9909.
     */
    @Override
    public void adDestroy() {
        try {
            // Nothing happens before setView or once the view reports that it is destroyed.
            if (splashView == null || splashView.isDestroy()) {
                return;
            }
            destroryAll();
            SharedPreferencesUtil
                    .getInstance()
                    .commitValue(
                            "splash_config",
                            MD5Utils.getMd5(CarOnlyIdUtils
                                    .getOnlyID(AdcdnMobSDK.instance()
                                            .getAdMobSdkContext())
                                    + System.currentTimeMillis()));
            adList = SDKUtil.getInstance().getAdPlace(splashView.getAdId());
            // With a cached list the load starts at once; otherwise CheckThread is started with
            // mHandler, whose what 1 branch starts the load later.
            if (adList != null && adList.length() > 0) {
                loadADinOrder();
            } else {
                checkThread = new CheckThread(
                        mHandler, splashView.getActivity(),
                        splashView.getAdId());
                checkThread.start();
            }
        } catch (Exception e) {
            if(splashView.getListener() != null){
                splashView.getListener().onADFailed("9909", "get ad error");
            }
        }

    }

    /**
     * Only stops the current load; unlike adDestroy, it starts no new one.
     */
    @Override
    public void destroy() {
        destroryAll();
    }

    @Override
    public void setView(AdcdnSplashView adMobGenView) {
        splashView = adMobGenView;
    }

    /**
     * 销毁广告SDK
     */
    private void destroryAll() {
        destroryView();
    }

    /**
     * 销毁广告SDK
     */
    private void destroryView() {
        // Each step is null-guarded, so this can run when nothing was started. controller is
        // nulled so a later call does not destroy the same controller twice. Exceptions are
        // ignored.
        try {
            if (null != controller) {
                controller.destroyAd();
                controller = null;
            }
            if (null != timer) {
                timer.cancel();
            }
            if (checkThread != null) {
                checkThread.stopRead();
            }

        } catch (Exception e) {

        }
    }

    /**
     * 轮循广告
     */
    private void loadADinOrder() {

        // A placement that SDKUtil reports as inactive fails at once with 9910 and loads nothing.
        if (!SDKUtil.getInstance().isAdActivate()) {
            splashView.getListener().onADFailed("9910",
                    "广告位暂停");
            return;
        }
        if (adList != null) {

            // A one-entry list always starts at entry 0. Otherwise the first entry whose priority
            // is 1 wins, and an entry whose priority can't be read is skipped.
            if (adList.length() == 1) {
                loadAd(0);
                return;
            }
            for (int i = 0; i < adList.length(); i++) {
                try {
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
        // With no priority-1 entry, the start index is the stored splash count, which then
        // advances 0→1, 1→2 and any other value→0, so successive loads begin at 0, 1, 2, 0. A
        // start past the list, such as 2 with two entries, wraps to 0 inside loadAd.
        int splashCount = SDKUtil.getInstance().getSplashCount();
        loadAd(splashCount);
        int nextCount = 0;
        if (splashCount == 0) {
            nextCount = 1;
        } else if (splashCount == 1) {
            nextCount = 2;
        }
        SDKUtil.getInstance().setSplashCount(nextCount);
    }

    /**
     * 加载广告
     *
     * @param index 广告索引值
     */

    private void loadAd(final int index) {
        // Each attempt starts with request 0 and request_status 1. request becomes 1 once a
        // non-empty list is available.
        isAdClose = false;
        spInfo.clear();
        spInfo.put("request", "0");
        spInfo.put("request_status", "1");
        // When no list is cached, the config is refreshed and the list read again. If it is still
        // empty, the else branch reports 9908.
        if (adList == null || adList.length() <= 0) {
            SDKUtil.getInstance().setSpConfig();
            adList = SDKUtil.getInstance().getAdPlace(splashView.getAdId());
        }
        try {

            if (adList != null && adList.length() > 0) {
                spInfo.put("request", "1");
                // nex is the fallback index used by every skip below. An out-of-range index, such
                // as 3 in a three-entry list, gives nex 4 > 3, so the chain restarts at 0 and
                // marks the wrap.
                int nex = index + 1;
                if (nex > adList.length()) {
                    isCheckChanel = true;
                    loadAd(0);
                    return;
                }

                requestCount++;
                if (requestCount > adList.length()) {
                    if (splashView.getListener() != null) {
                        Tools.shown("onADFailed_9907-no available ad error");
                        splashView.getListener().onADFailed("9907",
                                "no available ad error");
                        Tools.shown("是否有进入" + count);
                    }
                    adIntent.setErr_code("9907");
                    adIntent.setErr_msg("no available ad error");
                    adIntent.setSource_id("99");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("splash_config"));
                    e_2.h().i(adIntent);
                    return;
                }
                // From here on, a missing key or a bad number throws into the outer catch, which
                // ends the chain with a generic failure.
                jsonObject = adList.getJSONObject(index);

                // 通过反射得到对应的广告信息
                String className = jsonObject.getString("markName");
                String scenes = jsonObject.getString("scenes");
                adIntent.setScenes(scenes);
                // Only scenes "1" attaches the game id; other scenes leave any earlier game id on
                // the shared intent.
                if ("1".equals(scenes)) {
                    adIntent.setGameId(SDKUtil.getInstance().getGame_id());
                }

                // An entry whose network class can't be instantiated is skipped to the next index.
                if (ControllerImpTool.getClassInstanceInit(className) == null) {

                    AdcdnLogTool.show(className
                            + "'s sdk is not compile");
                    loadAd(nex);
                    return;
                }

                sourceTimeOut = jsonObject.getLong("sdkTimeOut");
                long playMax = Long.valueOf(jsonObject.getString("playMax"));
                long playNow = Long.valueOf(jsonObject.getString("playNow"));
                // A playMax of 0 means no cap. Otherwise an entry whose playNow has reached
                // playMax, such as 5 of 5, is skipped.
                if (playMax != 0) {
                    if (playNow >= playMax) {
                        loadAd(nex);
                        return;
                    }
                }

                // A frequencyMax of "0", or a unit other than day or hour, disables capping. Below
                // the cap, the network's counter is incremented before the load, so it counts
                // attempts rather than shows. With frequencyMax 3, the fourth attempt in a window
                // skips to the next entry.
                final String frequencyUnit = jsonObject.getString("frequencyUnit");
                final String frequencyMax = jsonObject.getString("frequencyMax");
                // 广告频次
                if ("day".equals(frequencyUnit) && !"0".equals(frequencyMax)) {
                    // 上次创建展示广告时的时间
                    String spAdLoadDate = SPUtilsTJ.getString(splashView
                            .getActivity(), "adcdn_todaySplash", "");
                    // A stored date different from today clears the day marker and the counters of
                    // every day-capped network. As a result, each daily count starts from zero.
                    if (!TextUtils.isEmpty(spAdLoadDate) && !CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA).equals(spAdLoadDate)) {
                        SPUtilsTJ.remove(splashView.getActivity(), "adcdn_todaySplash");
                        clearCounters("day");
                    }

                    // Today's date is written on every day-capped attempt, so the next comparison
                    // uses the last attempt's day.
                    SPUtilsTJ.put(splashView.getActivity(),
                            "adcdn_todaySplash", CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));

                    long loadtimes = SPUtilsTJ.getLong(splashView.getActivity(),
                            className + sKey, 0);
                    if (loadtimes >= Long.valueOf(frequencyMax)) {
                        loadAd(nex);
                        return;
                    } else {
                        SPUtilsTJ.put(splashView.getActivity(),
                                className + sKey, ++loadtimes);
                    }

                } else if ("hour".equals(frequencyUnit) && !"0".equals(frequencyMax)) {

                    // Start of the current hour window in millis, or 0 when none is stored.
                    long spAdLoadDate = SPUtilsTJ.getLong(splashView
                                    .getActivity(), "adcdn_hourSplash",
                            0);

                    if (spAdLoadDate != 0) {
                        // The stamp below is written only when a new window starts, so the gap
                        // is measured from the first attempt in the window; on reset the
                        // counters of every hour-capped network are cleared.
                        if (CalendarUtil.hoursBetween(System.currentTimeMillis(), spAdLoadDate) >= 1) {
                            SPUtilsTJ.remove(splashView.getActivity(),
                                    "adcdn_hourSplash");
                            clearCounters("hour");
                            spAdLoadDate = 0;
                        }
                    }
                    if (spAdLoadDate == 0) {
                        SPUtilsTJ.put(splashView.getActivity(),
                                "adcdn_hourSplash", System.currentTimeMillis());
                    }

                    long loadtimes = SPUtilsTJ.getLong(splashView
                                    .getActivity(), className
                            + sKey, 0);
                    if (loadtimes >= Long.valueOf(frequencyMax)) {
                        loadAd(nex);
                        return;
                    } else {
                        SPUtilsTJ.put(splashView.getActivity(),
                                className + sKey, ++loadtimes);
                    }
                }

                // Network identity and placement fields are copied into the shared adIntent, which
                // the listener and every report read.
                adIntent.setAppId(jsonObject.getString("third_app_id"));
                adIntent.setSdkName(jsonObject.getString("markName"));

                if (adIntent == null) {
                    loadAd(nex);
                    return;
                }
                adIntent.setAdPlaceId(jsonObject.getString("third_plc_id"));
                adIntent.setAdapter_id(jsonObject.getString("adapter_id"));
                adIntent.setSource_id(jsonObject.getString("source_id"));
                adIntent.setOpenadLive(jsonObject.getString("openadLive"));
                adIntent.setStyle_id(jsonObject.getString("style_id"));
                adIntent.setAgent_id(jsonObject.getString("agent_id"));
                adIntent.setDeveloper_id(jsonObject.getString("developer_id"));
                adIntent.setControlId(splashView.getAdId());
                adIntent.setRequest_times(indexCountType);

                // A controller that can't be created, or a null container, skips to the next
                // entry.
                controller = (IADMobGenSplashAdController) ControllerImpTool
                        .getClassInstance(ControllerImpTool
                                .getSplashAdControllerImp(className));
                if (null == controller) {
                    loadAd(nex);
                    return;
                }

                final RelativeLayout result = controller
                        .createSplashContainer(splashView, true);
                if (null == result) {
                    loadAd(nex);
                    return;
                }
                // The new container replaces whatever an earlier entry put into the view.
                splashView.removeAllViews();
                splashView.addView(result);

                // hasAdIndex records the entry now loading; hasAD turns true only in onADReceiv.
                // Pending callbacks on handler are dropped before the new load starts.
                hasAD = false;
                hasAdIndex = index;
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (null != controller) {
                    // Per-attempt analytics state. add_time is the start point for request_time,
                    // and the exposure and click flags drive the exposure_status written at close.
                    spInfo.put("add_time", "" + System.currentTimeMillis());
                    spInfo.put("exposure", "0");
                    isExpo = false;
                    isClick = false;
                    getAdTime = 0;
                    controller.loadAd(splashView, result, adIntent,
                            new AdcdnSplashAdListenerImp(splashView, adIntent,
                                    false) {
                                // Marks the click for onAdClose; exposure_status 1 is written here
                                // only when an exposure came first.
                                @Override
                                public void onADClick() {
                                    super.onADClick();
                                    isClick = true;
                                    spInfo.put("click", "1");
                                    if (isExpo) {
                                        spInfo.put("exposure_status", "1");
                                    }
                                    spAnalyze(spInfo, adIntent, false);
                                }


                                // source_id "1" records exposure_status 5 and "2" records 0; any
                                // other source keeps the earlier value.
                                @Override
                                public void onADExposure() {
                                    super.onADExposure();
                                    isExpo = true;
                                    if ("1".equals(adIntent.getSource_id())) {
                                        spInfo.put("exposure_status", "5");
                                    } else if ("2".equals(adIntent.getSource_id())) {
                                        spInfo.put("exposure_status", "0");
                                    }
                                    spAnalyze(spInfo, adIntent, false);
                                }

                                // The outer failure callback runs only for the last attempt:
                                // always with one entry, with two only when entry 1 fails after a
                                // wrap, and with three only when entry 2 fails after a wrap. With
                                // four or more entries it is never called here. In every case the
                                // record is saved as final with request_status 3 when offline or 2
                                // otherwise, the controller is destroyed and index + 1 is tried.
                                // loadAd's wrap and requestCount checks end that chain.
                                @Override
                                public void onADFailed(String err_code,
                                                       String err_msg) {
                                    if (adList.length() == 1) {
                                        super.onADFailed(err_code, err_msg);
                                    } else if (adList.length() == 2) {
                                        if (index == 1 && isCheckChanel) {
                                            super.onADFailed(err_code, err_msg);
                                        }
                                    } else if (adList.length() == 3) {
                                        if (index == 2 && isCheckChanel) {
                                            super.onADFailed(err_code, err_msg);
                                            Tools.shown("开屏广告获取失败");

                                        }
                                    }

                                    if (!AppUtils.isNetworkAvailable(AdcdnMobSDK.instance().getAdMobSdkContext())) {
                                        spInfo.put("request_status", "3");
                                    } else {
                                        spInfo.put("request_status", "2");
                                    }

                                    spAnalyze(spInfo, adIntent, true);
                                    adIntent.setErr_code(err_code);
                                    adIntent.setErr_msg(err_msg);
                                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("splash_config"));
                                    e_2.h().m(adIntent);
                                    if (controller != null) {
                                        controller.destroyAd();
                                    }

                                    loadAd(index + 1);
                                }

                                // request_time is the delay since add_time: an add_time of 1000
                                // and a receive at 1350 give 350 ms. The ad's arrival also clears
                                // the wrap flag.
                                @Override
                                public void onADReceiv() {
                                    Tools.shown("收到广告");
                                    super.onADReceiv();
                                    hasAD = true;
                                    isCheckChanel = false;
                                    getAdTime = System.currentTimeMillis();
                                    if (spInfo.get("add_time") != null) {
                                        spInfo.put("request_time", System.currentTimeMillis() - Long.parseLong(String.valueOf(spInfo.get("add_time"))));
                                    }
                                    spInfo.put("exposure", "1");
                                    spInfo.put("exposure_status", "0");
                                    spInfo.put("click", "0");
                                    spAnalyze(spInfo, adIntent, false);
                                }

                                // exposure_status at close is 1 if clicked, else 2 if exposed less
                                // than 4000 ms after receipt, else 3 if exposed, else 4.
                                @Override
                                public void onAdClose() {
                                    super.onAdClose();
                                    e_2.h().f("1", new AdcdnInterface.showBetter() {
                                        @Override
                                        public void startShow(String spIgnore) {
                                            SDKUtil.getInstance().setAppSpIgnore(spIgnore);
                                        }
                                    });
                                    if (isClick) {
                                        spInfo.put("exposure_status", "1");
                                    } else if (isExpo) {
                                        if ((System.currentTimeMillis() - getAdTime) < 4000) {
                                            spInfo.put("exposure_status", "2");
                                        } else {
                                            spInfo.put("exposure_status", "3");
                                        }
                                    } else {
                                        spInfo.put("exposure_status", "4");
                                    }

                                    isAdClose = true;
                                    spAnalyze(spInfo, adIntent, false);
                                    e_2 reporter = e_2.h();
                                    // 合并待上报的统计数据并上传
                                    String analyze = SPUtilsTJ.getString(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze", "");
                                    String analyzeFinal = SPUtilsTJ.getString(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze_final", "");
                                    JSONArray allData = new JSONArray();
                                    try {
                                        if (!TextUtils.isEmpty(analyze)) {
                                            JSONArray pending = new JSONArray(analyze);
                                            for (int i = 0; i < pending.length(); i++) {
                                                allData.put(pending.get(i));
                                            }
                                        }
                                        if (!TextUtils.isEmpty(analyzeFinal)) {
                                            JSONArray pending = new JSONArray(analyzeFinal);
                                            for (int i = 0; i < pending.length(); i++) {
                                                allData.put(pending.get(i));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        AdcdnLogTool.show("123456", e.toString());
                                    }
                                    if (!TextUtils.isEmpty(allData.toString())) {
                                        SPUtilsTJ.remove(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze_final");
                                        SPUtilsTJ.remove(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze");
                                        SPUtilsTJ.put(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze_final", allData.toString());
                                        b_2 request = new b_2();
                                        request.b = 2;
                                        request.a = a_2.k;
                                        // The payload JSON with data, sdkVersion and version is
                                        // encrypted with AES from its UTF-8 bytes and sent as data
                                        // next to a token field.
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("data", allData.toString());
                                        params.put("sdkVersion", DeviceUtils.getInstance().getAppVersion());
                                        params.put("version", "9.3.36");
                                        JSONObject body = new JSONObject(params);
                                        params.clear();
                                        params.put("token", "adcdn");
                                        params.put("data", AES.getInstance().encrypt(body.toString().getBytes(StandardCharsets.UTF_8)));
                                        request.c = params;
                                        new g(reporter).execute(new b_2[]{request});
                                    }
                                }
                            });
                }
                indexCountType++;

            } else {
                // Without an intent or a listener, nothing is reported.
                if (adIntent == null || splashView.getListener() == null) {
                    return;
                }
                AdcdnLogTool.show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                splashView.getListener().onADFailed(
                        "9908",
                        "请填写正确的PLC_ID或第三方广告列表返回Null"
                );
                adIntent.setControlId(splashView.getAdId());
                adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("splash_config"));
                adIntent.setSource_id("99");
                adIntent.setStyle_id("1");
                adIntent.setErr_code("9908");
                adIntent.setErr_msg("请填写正确的PLC_ID或第三方广告列表返回Null");
                e_2.h().i(adIntent);
            }
        } catch (Exception e) {
            // Any exception in this attempt, such as a JSON or number-format error, ends the chain
            // with an empty error code.
            e.printStackTrace();
            e_2.h().e(e_2.a(e));
            if (splashView.getListener() != null) {
                splashView.getListener().onADFailed("",
                        "未知错误");
            }
        }
    }

    /**
     * Removes the counters of every entry whose frequencyUnit matches unit, so a day reset leaves
     * the hour counters untouched. It reads the cached adList, which loadAd has already checked is
     * non-empty.
     */
    private void clearCounters(String unit) throws JSONException {
        for (int i = 0; i < adList.length(); i++) {
            JSONObject item = adList.getJSONObject(i);
            if (unit.equals(item.optString("frequencyUnit"))) {
                SPUtilsTJ.remove(splashView.getActivity(), item.optString("markName") + sKey);
            }
        }
    }

    /**
     * Adds app, device, placement, load id and network fields to the given map in place, and
     * returns that same map. Final records are appended to SP_analyze_final. A non-final call
     * replaces the last element of SP_analyze, so repeated updates overwrite one record instead of
     * stacking. An empty key or an empty array just gets the single snapshot.
     */
    @SuppressLint("NewApi")
    private HashMap<String, Object> spAnalyze(HashMap<String, Object> cspInfo, ADIntent adIntent, boolean isFinal) {
        cspInfo.put("app_id", AdcdnMobSDK.instance().getAppId());
        cspInfo.put("system", "2");
        cspInfo.put("meid", CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext()));
        cspInfo.put("plc_id", splashView.getAdId());
        cspInfo.put("version", "9.3.36");
        cspInfo.put("add_date", CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));
        cspInfo.put("load_id", SharedPreferencesUtil.getInstance().getValue("splash_config"));
        if (adIntent != null) {
            cspInfo.put("style_id", adIntent.getStyle_id());
            cspInfo.put("source_id", adIntent.getSource_id());
            cspInfo.put("developer_id", adIntent.getDeveloper_id());
            cspInfo.put("adapter_id", adIntent.getAdapter_id());
            cspInfo.put("agent_id", adIntent.getAgent_id());
            cspInfo.put("third_plc_id", adIntent.getAdPlaceId());
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(new JSONObject(cspInfo));
        // If a stored string fails to parse, the error is printed and that key is left unchanged.
        try {
            String analyze = SPUtilsTJ.getString(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze", "");
            JSONArray data;
            String analyzeFinal = SPUtilsTJ.getString(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze_final", "");
            if (isFinal) {
                if (TextUtils.isEmpty(analyzeFinal)) {
                    SPUtilsTJ.put(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze_final", jsonArray.toString());
                } else {
                    JSONArray dataKey = new JSONArray(analyzeFinal);
                    dataKey.put(new JSONObject(cspInfo));
                    SPUtilsTJ.put(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze_final", dataKey.toString());

                }
            } else if (TextUtils.isEmpty(analyze)) {
                SPUtilsTJ.put(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze", jsonArray.toString());
            } else {
                data = new JSONArray(analyze);
                if (data.length() > 0) {
                    data.remove(data.length() - 1);
                    data.put(new JSONObject(cspInfo));
                    SPUtilsTJ.put(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze", data.toString());
                } else {
                    SPUtilsTJ.put(AdcdnMobSDK.instance().getAdMobSdkContext(), "SP_analyze", jsonArray.toString());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cspInfo;
    }


}
