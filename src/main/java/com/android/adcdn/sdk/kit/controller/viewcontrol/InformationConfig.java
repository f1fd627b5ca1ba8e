/*
 * Loads one information ad by walking a server-supplied list of channel entries in order,
 * beginning at the index that SDKUtil kept from the last success. adDestroy starts a load and
 * loadAd handles one entry per call. An entry is skipped when its SDK class or controller is
 * missing, when its play cap is reached or when its day or hour frequency counter is full. A
 * failed load moves on to the next entry from inside the ad callback. Reaching the end triggers
 * one wrap-around pass from index 0 before 9907 is reported. setView must run first, because every
 * path reads the stored AdcdnInformation.
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import b.a.a.a.a.e_2;

import com.android.adcdn.sdk.kit.ad.information.AdcdnInformation;
import com.android.adcdn.sdk.kit.controller.Config;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.controller.imp.ADMobGenInformationImp;
import com.android.adcdn.sdk.kit.controller.imp.IADMobGenInformationAdCallBackIml;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;
import com.android.adcdn.sdk.kit.helper.IADMobGenInformationAdController;
import com.android.adcdn.sdk.kit.helper.IADMobGenInformationView;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.CalendarUtil;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.MD5Utils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtilsTJ;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationConfig extends Config<AdcdnInformation> {

    /**
     * Supplies the activity, ad id, listener and layout settings for every load; set by setView.
     */
    private AdcdnInformation information;
    /**
     * Channel entries for the ad id, fetched again at the start of each load in adDestroy.
     */
    private JSONArray adList;
    private List<String> list;
    /**
     * Describes the entry being tried and is replaced for each one; the callbacks read this field
     * rather than a captured copy, so they see the most recent attempt.
     */
    private ADIntent adIntent;
    /**
     * False on the first pass through the list and true once the walk has wrapped back to index 0.
     */
    private boolean isCheckChanel = false;
    /**
     * Controller of the most recently started entry; destroy and the failure callback release only
     * this one.
     */
    private IADMobGenInformationAdController controller;
    private Map<String, IADMobGenInformationAdController> map = new ConcurrentHashMap<String, IADMobGenInformationAdController>();
    /**
     * Priority of the entry most recently prepared, read by the success callback to choose the
     * next start index.
     */
    private int priority = 0;
    /**
     * Suffix on every SPUtilsTJ key this class reads or writes: the per-channel counters and the
     * day and hour markers.
     */
    private String skey = "Information";

    public InformationConfig(IADMobGenConfiguration configuration) {
        super(configuration);
    }

    @TargetApi(23)
    private boolean checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(ContextCompat.checkSelfPermission(information.getActivity(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (!(ContextCompat.checkSelfPermission(information.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(ContextCompat.checkSelfPermission(information.getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (lackedPermission.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Deletes the stored play counter of every entry whose frequencyUnit equals unit, using the
     * same markName + skey key the counters are written under; called when the day changes or the
     * hour window expires.
     */
    private void clearChannelCounts(String unit) throws JSONException {
        for (int i = 0; i < adList.length(); i++) {
            JSONObject item = adList.getJSONObject(i);
            if (unit.equals(item.optString("frequencyUnit"))) {
                SPUtilsTJ.remove(information.getActivity(), item.optString("markName") + skey);
            }
        }
    }

    /**
     * Starts a fresh load: refetches the list, tags it with a new load id, clears the wrap-around
     * flag and begins at the stored start index.
     */
    @Override
    public void adDestroy() {
        try {
            adList = SDKUtil.getInstance().getAdPlace(information.getAdId());
            // The load id is the MD5 of the CarOnlyIdUtils id joined with the current time in
            // milliseconds; it is stored under "information_config" and copied into each record of
            // this load.
            String loadId = MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext()) + System.currentTimeMillis());
            SharedPreferencesUtil.getInstance().commitValue("information_config", loadId);
            isCheckChanel = false;
            // Loading runs synchronously until a channel controller takes over, so skipped entries
            // are already walked before refreshConfig is called with the same list and index.
            loadAd(SDKUtil.getInstance().getInfoCount());
            SDKUtil.getInstance().refreshConfig(adList, SDKUtil.getInstance().getInfoCount());
        } catch (Exception e) {
            if (information.getListener() != null) {
                information.getListener().onADFailed("9909", "get ad error");
            }
        }
    }

    /**
     * Tries the entry at index and, on each skip or failure, recurses with index + 1. The walk is
     * driven by recursion and callbacks rather than a loop, so only one entry is in flight at a
     * time.
     */
    private void loadAd(final int index) {
        if (adList != null && adList.length() > 0) {
            // Example: with 3 entries, a failure at index 2 calls loadAd(3); on the first pass
            // this restarts at 0, and if the second pass also runs past index 2 the 9907 branch
            // reports the failure.
            if (index + 1 > adList.length()) {
                // isCheckChanel stays true until some channel succeeds or a new load starts in
                // adDestroy. Until then, a later end-of-list reaches this branch directly.
                if (isCheckChanel) {
                    if (information.getListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: 9907 - no available ad error");
                        information.getListener().onADFailed("9907", "no available ad error");
                    }
                    adIntent.setErr_code("9907");
                    adIntent.setErr_msg("no available ad error");
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("information_config"));
                    adIntent.setSource_id("99");
                    e_2.h().i(adIntent);
                } else {
                    isCheckChanel = true;
                    loadAd(0);
                }
                return;
            }
            try {
                JSONObject js = adList.getJSONObject(index);
                String channelName = js.getString("markName");
                String scenes = js.getString("scenes");
                // A null class means that channel's SDK is absent, so the entry is skipped before
                // any counter is touched.
                Class<?> classType = ControllerImpTool.getClassInstanceInit(channelName);
                if (classType == null) {
                    AdcdnLogTool.show(channelName + "'s sdk is not compile");
                    loadAd(index + 1);
                    return;
                }
                // priority is assigned before the cap checks, so it also takes the value of an
                // entry that is then skipped.
                priority = js.getInt("priority");
                adIntent = new ADIntent();
                adIntent.setScenes(scenes);
                adIntent.setAppId(js.getString("third_app_id"));
                adIntent.setSdkName(js.getString("markName"));
                if (adIntent == null) {
                    loadAd(index + 1);
                    return;
                }
                //首先判断sdk是否超过播放量，再判断是否超过了频次
                long playMax = Long.valueOf(js.getString("playMax"));
                long playNow = Long.valueOf(js.getString("playNow"));
                // A playMax of 0 means no play cap. Example: playMax 100 with playNow 100 skips
                // the entry, while playNow 99 lets it through.
                if (0 != playMax) {
                    if (playNow >= playMax) {
                        loadAd(index + 1);
                        return;
                    }
                }
                String frequencyMax = js.getString("frequencyMax");
                String frequencyUnit = js.getString("frequencyUnit");
                // A frequencyMax of "0", or a unit other than day or hour, means no frequency
                // check. The counter is raised before the load is tried, so a failed load still
                // uses up one play. Example: frequencyMax "3" with a stored count of 3 skips the
                // entry; a count of 2 is stored as 3 and the load continues.
                if ("day".equals(frequencyUnit) && !("0").equals(frequencyMax)) {
                    String oldDay = SPUtilsTJ.getString(information.getActivity(), "adcdn_today" + skey, "");
                    //清空昨天的数据
                    if (!TextUtils.isEmpty(oldDay) && !CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA).equals(oldDay)) {
                        SPUtilsTJ.remove(information.getActivity(), "adcdn_today" + skey);
                        clearChannelCounts("day");
                    }
                    //记录当前日期，并累加该sdk当日播放量
                    SPUtilsTJ.put(information.getActivity(), "adcdn_today" + skey, CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));
                    long currentPlayNow = SPUtilsTJ.getLong(information.getActivity(), channelName + skey, 0);
                    if (currentPlayNow >= Long.valueOf(frequencyMax)) {
                        loadAd(index + 1);
                        return;
                    } else {
                        SPUtilsTJ.put(information.getActivity(), channelName + skey, currentPlayNow + 1);
                    }
                } else if ("hour".equals(frequencyUnit) && !("0").equals(frequencyMax)) {
                    // The hour timestamp is one key for all channels and is set when a window
                    // starts. Once at least an hour has passed, the counters of all hour-capped
                    // channels are cleared and a new window starts.
                    long oldHour = SPUtilsTJ.getLong(information.getActivity(), "adcdn_hour" + skey, 0);
                    if (oldHour != 0) {
                        long number = CalendarUtil.hoursBetween(System.currentTimeMillis(), oldHour);
                        if (Math.abs(number) >= 1) {
                            SPUtilsTJ.remove(information.getActivity(), "adcdn_hour" + skey);
                            clearChannelCounts("hour");
                            oldHour = 0;
                        }
                    }
                    if (oldHour == 0) {
                        SPUtilsTJ.put(information.getActivity(), "adcdn_hour" + skey, System.currentTimeMillis());
                    }
                    // Uses the same per-channel counter key as the day branch, so the count an
                    // entry keeps depends only on its name.
                    long currentPlayNow = SPUtilsTJ.getLong(information.getActivity(), channelName + skey, 0);
                    if (currentPlayNow >= Long.valueOf(frequencyMax)) {
                        loadAd(index + 1);
                        return;
                    } else {
                        SPUtilsTJ.put(information.getActivity(), channelName + skey, currentPlayNow + 1);
                    }
                }
                adIntent.setAdPlaceId(js.getString("third_plc_id"));
                adIntent.setSource_id(js.getString("source_id"));
                adIntent.setAdapter_id(js.getString("adapter_id"));
                adIntent.setStyle_id(js.getString("style_id"));
                adIntent.setAgent_id(js.getString("agent_id"));
                adIntent.setDeveloper_id(js.getString("developer_id"));
                adIntent.setControlId(information.getAdId());
                // The controller is looked up by channel name and overwrites the field, leaving
                // any earlier controller referenced only by the callbacks.
                controller = (IADMobGenInformationAdController) ControllerImpTool.getClassInstance(ControllerImpTool.getInformationAdControllerImp(channelName));
                if (controller == null) {
                    loadAd(index + 1);
                    return;
                }
                final ADMobGenInformationImp informationImp = new ADMobGenInformationImp();
                RelativeLayout infoLayout = new RelativeLayout(information.getActivity());
                infoLayout.setBackgroundColor(Color.WHITE);
                int imageHeight = information.getOnlyImageHeight();
                // For type 1003 the width follows a 750:422 ratio with integer division. Example:
                // imageHeight 422 gives 750, and imageHeight 100 gives 75000 / 422 = 177.
                if (information.getInformationAdType() == 1003 && imageHeight > 0) {
                    infoLayout.setLayoutParams(new ViewGroup.LayoutParams(imageHeight * 750 / 422, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    infoLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdcdnLogTool.show("AdUtil_getSplashContainer click...");
                    }
                });
                informationImp.setInformationAdView(infoLayout);
                // The anonymous callback captures index and informationImp, so each attempt
                // reports against its own position in the list.
                IADMobGenInformationAdCallBackIml informationCall = new IADMobGenInformationAdCallBackIml(information, informationImp, true, adIntent) {
                    @Override
                    public void onADReceiv(IADMobGenInformationView ad) {
                        super.onADReceiv(ad);
                        //判断是否拉取成功一次，拉取成功则指向否
                        InformationConfig.this.isCheckChanel = false;
                        // Picks the start index for the next load. The last entry resets it to 0.
                        // A priority-1 entry advances only if the next entry is also priority 1,
                        // otherwise it resets to 0. Any other priority always advances. Example:
                        // priorities [1, 1, 0]: success at 0 stores 1, and success at 1 stores 0.
                        if (index == InformationConfig.this.adList.length() - 1) {
                            SDKUtil.getInstance().setInfoCount(0);
                        } else {
                            if (InformationConfig.this.priority == 1) {
                                try {
                                    JSONObject js = InformationConfig.this.adList.getJSONObject(index + 1);
                                    if (js.getInt("priority") == 1) {
                                        SDKUtil.getInstance().setInfoCount(index + 1);
                                    } else {
                                        SDKUtil.getInstance().setInfoCount(0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SDKUtil.getInstance().setInfoCount(index + 1);
                            }
                        }
                    }

                    @Override
                    public void onADClick() {
                        super.onADClick();
                        e_2.h().j(InformationConfig.this.adIntent);
                    }

                    @Override
                    public void onADExposure() {
                        super.onADExposure();
                        InformationConfig.this.adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("information_config"));
                        e_2.h().l(InformationConfig.this.adIntent);
                    }

                    @Override
                    public void onADFailed(String error, String msg) {
                        // The failure reaches the listener through super only for a single-entry
                        // list, or at index 1 of two or index 2 of three during the wrap-around
                        // pass. Lists of four or more never take this route and rely on the 9907
                        // branch.
                        if (InformationConfig.this.adList.length() == 1) {
                            super.onADFailed(error, msg);
                        } else if (InformationConfig.this.adList.length() == 2) {
                            if (index == 1 && InformationConfig.this.isCheckChanel) {
                                super.onADFailed(error, msg);
                            }
                        } else if (InformationConfig.this.adList.length() == 3 && index == 2 && InformationConfig.this.isCheckChanel) {
                            super.onADFailed(error, msg);
                        }
                        InformationConfig.this.adIntent.setErr_msg(msg);
                        InformationConfig.this.adIntent.setErr_code(error);
                        InformationConfig.this.adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("information_config"));
                        e_2.h().m(InformationConfig.this.adIntent);
                        // The controller and view of the failed attempt are released before the
                        // next entry is tried, so they don't outlive it.
                        if (InformationConfig.this.controller != null) {
                            InformationConfig.this.controller.destroyAd();
                        }
                        if (informationImp != null) {
                            informationImp.destroy();
                        }
                        InformationConfig.this.loadAd(index + 1);
                    }
                };
                // A false return means the controller did not start a load, so the next entry is
                // tried at once instead of waiting for a callback.
                if (!controller.loadAd(information, adIntent, informationCall))
                    loadAd(index + 1);
            } catch (JSONException e) {
                e.printStackTrace();
                e_2.h().e(e_2.a(e));
            }

        } else {
            // An empty or null list is reported to the listener as 9908; it is also recorded only
            // if an earlier load left an adIntent behind.
            if (information.getListener() != null) {
                AdcdnLogTool.show("ADCDN ERROR: 9908 - \u8bf7\u586b\u5199\u6b63\u786e\u7684PLC_ID\u6216\u7b2c\u4e09\u65b9\u5e7f\u544a\u5217\u8868\u8fd4\u56deNull");
                information.getListener().onADFailed("9908", "\u8bf7\u586b\u5199\u6b63\u786e\u7684PLC_ID\u6216\u7b2c\u4e09\u65b9\u5e7f\u544a\u5217\u8868\u8fd4\u56deNull");
            }
            if (adIntent != null) {
                adIntent.setErr_code("9908");
                adIntent.setErr_msg("PLC_ID\u9519\u8bef\u6216\u7b2c\u4e09\u65b9\u5e7f\u544a\u5217\u8868\u8fd4\u56deNull");
                adIntent.setControlId(information.getAdId());
                adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("information_config"));
                adIntent.setSource_id("99");
                adIntent.setStyle_id("");
                e_2.h().i(adIntent);
            }
        }
    }


    /**
     * Releases only the latest controller and nulls it, so a repeated call does nothing; any
     * exception thrown during release is ignored.
     */
    @Override
    public void destroy() {
        try {
            if (controller != null) {
                controller.destroyAd();
                controller = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must be called before adDestroy, since every load path dereferences information without a
     * null check.
     */
    @Override
    public void setView(AdcdnInformation view) {
        this.information = view;
    }
}
