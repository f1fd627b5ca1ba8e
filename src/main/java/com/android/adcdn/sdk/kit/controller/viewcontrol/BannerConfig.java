/*
 * Drives banner ad loading for one AdcdnBannerView as a waterfall over the ad-place list that
 * SDKUtil returns for the view's ad id. adDestroy starts a round: it releases the current
 * controller, fetches the list and stores a fresh load id under "banner_config". loadADinOrder
 * then picks the starting index, and loadAD tries entries one at a time, moving to index + 1
 * whenever an entry is unavailable, over its cap or fails. Per-source frequency counters and
 * window markers live in SPUtilsTJ, and each outcome is recorded on the shared adIntent, which is
 * handed to e_2.h().
 */
package com.android.adcdn.sdk.kit.controller.viewcontrol;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import b.a.a.a.a.e_2;

import com.android.adcdn.sdk.kit.ad.banner.AdcdnBannerView;
import com.android.adcdn.sdk.kit.controller.Config;
import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.controller.imp.AdcdnBannerAdListenerImp;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.IADMobGenBannerAdController;
import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;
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

public class BannerConfig extends Config<AdcdnBannerView> {
    private AdcdnBannerView bannerView;
    private IADMobGenBannerAdController controller;
    private List<String> list;
    private JSONArray bannerList;
    private Map<String, IADMobGenBannerAdController> map = new ConcurrentHashMap<>();
    private boolean isCheckChanel = false;
    /**
     * Reset to false before each source is tried and set to true once that source reports a click.
     */
    private boolean isClick = false;
    /**
     * One intent object is reused across all attempts and events of this view, so a field set for
     * an earlier source, such as the game id, stays until it is overwritten.
     */
    private ADIntent adIntent = new ADIntent();
    /**
     * Holds the priority read last, either from the scan in loadADinOrder or from the entry that
     * loadAD is trying.
     */
    private int priority = 0;
    /**
     * Suffix for every SPUtilsTJ key this class writes, which keeps banner counters separate; for
     * example, a source with markName X counts under "XBanner".
     */
    private String sKey = "Banner";
    /**
     * Starts at 1 and grows by one after each controller load call for the life of this object; it
     * is passed on as request_times.
     */
    private int indexCountType = 1;//记录轮询次数
    /**
     * Cleared at the start of each attempt and filled only when a source reports a received ad.
     */
    private String requestId;

    public BannerConfig(IADMobGenConfiguration configuration) {
        super(configuration);
    }

    /**
     * Must be called before adDestroy, which returns without loading while no view is set.
     */
    @Override
    public void setView(AdcdnBannerView adView) {
        bannerView = adView;
    }

    /**
     * Starts a new load round. It releases the previous controller, reloads the ad-place list, and
     * writes a new load id (MD5 of the device id plus the current time) that later reports in the
     * round read back from "banner_config". The id is stored before loadADinOrder because the
     * failure paths read it.
     */
    @Override
    public void adDestroy() {
        try {
            if(bannerView==null){
                return;
            }
            if(bannerView.isDestroy()){
                return;
            }
            destroyView();
            bannerList = SDKUtil.getInstance().getAdPlace(bannerView.getAdId());
            SharedPreferencesUtil.getInstance().commitValue("banner_config", MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(AdcdnMobSDK.instance().getAdMobSdkContext()) + System.currentTimeMillis()));

            loadADinOrder();


            // Runs after loading has started, so it receives the bannerCount value that
            // loadADinOrder has just advanced.
            SDKUtil.getInstance().refreshConfig(bannerList, SDKUtil.getInstance().getBannerCount());
            // The param handed back is stored as HfIsShow, which onADReceiv later copies into the
            // intent as the ignore flag.
            e_2.h().f("5", new AdcdnInterface.showBetter() {
                @Override
                public void startShow(String param) {
                    SDKUtil.getInstance().setHfIsShow(param);

                }
            });

        } catch (Exception e) {

            // Any exception in the round is reported to the listener as 9909; bannerView is
            // non-null here because the null case returned before this point.
            if (bannerView.getListener() != null)
                bannerView.getListener().onADFailed("9909", "get ad error");
        }
    }

    @Override
    public void destroy() {
        destroyView();
    }


    /**
     * Releases the current source's controller and nulls it, so a second call does nothing;
     * exceptions from destroyAd are swallowed.
     */
    private void destroyView() {
        try {
            if (null != controller) {
                controller.destroyAd();
                controller = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tries the entry at index and recurses with index + 1 whenever it is skipped or fails, so one
     * round walks forward from the start index until a source loads or the end is passed. Any
     * exception, such as a missing JSON key or a non-numeric cap, ends the walk with only a
     * printed stack trace.
     */
    private void loadAD(final int index) {
        requestId = "";
        try {

            // An empty or missing list is reported as 9908 both to the listener and through
            // e_2.h().i, with source id 99 and style id 5.
            if (bannerList == null || bannerList.length() <= 0) {
                if (null != adIntent) {

                    if (bannerView.getListener() != null) {
                        AdcdnLogTool.show("ADCDN ERROR: 9908 - 请填写正确的PLC_ID或第三方广告列表返回Null");
                        bannerView.getListener().onADFailed("9908", "请填写正确的PLC_ID或第三方广告列表返回Null");
                    }

                    adIntent.setControlId(bannerView.getAdId());
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("banner_config"));
                    adIntent.setSource_id("99");
                    adIntent.setStyle_id("5");
                    adIntent.setErr_code("9908");
                    adIntent.setErr_msg("请填写正确的PLC_ID或第三方广告列表返回Null");
                    e_2.h().i(adIntent);


                }
                return;
            }

            if (bannerView != null) {
                bannerView.removeAllViews();
            }
            final int newIndex = index + 1;
            // newIndex > length is the same as index >= length: with 3 entries, index 3 gives
            // newIndex 4 and ends the walk with 9907 instead of reading past the end.
            if (newIndex > bannerList.length()) {
                if (bannerView.getListener() != null) {
                    AdcdnLogTool.show("ADCDN ERROR: 9907 - no available ad error");
                    bannerView.getListener().onADFailed("9907", "no available ad error");
                    Tools.shown("横幅广告加载失败");
                }

                adIntent.setErr_code("9907");
                adIntent.setErr_msg("no available ad error");
                adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("banner_config"));
                adIntent.setSource_id("99");
                e_2.h().i(adIntent);


                return;
            }
            final JSONObject adInfo = bannerList.getJSONObject(index);
            String markname = adInfo.getString("markName");
            String scenes = adInfo.getString("scenes");

            adIntent.setScenes(scenes);
            if ("1".equals(scenes)) {
                adIntent.setGameId(SDKUtil.getInstance().getGame_id());
            }
            // A source whose SDK class cannot be instantiated is skipped before any counter is
            // touched.
            if (null == ControllerImpTool.getClassInstanceInit(markname)) {
                AdcdnLogTool.show(markname + "'s sdk is not compile");
                loadAD(newIndex);
                return;
            }
            isClick = false;
            priority = adInfo.getInt("priority");
            adIntent.setAppId(adInfo.getString("third_app_id"));
            adIntent.setSdkName(adInfo.getString("markName"));

            if (null == adIntent) {
                loadAD(newIndex);
                return;
            }

            long playMaxing = Long.parseLong(adInfo.getString("playMax"));
            long playNowing = Long.parseLong(adInfo.getString("playNow"));
            // A playMax of 0 turns off the total cap; otherwise, for example, playMax 100 with
            // playNow 100 skips this source.
            if (playMaxing != 0 && playNowing >= playMaxing) {//总量也需要控制
                loadAD(newIndex);
                return;
            }

            String frequencyMaxing = adInfo.getString("frequencyMax");
            String Unit = adInfo.getString("frequencyUnit");

            // A frequencyMax of "0" means no cap for either unit. The counter is raised before the
            // load is tried, so attempts are counted, not shows. With frequencyMax "3", the first
            // three calls see counts 0, 1 and 2 and go ahead, and the fourth sees 3 and skips.
            if ("day".equals(Unit) && !"0".equals(frequencyMaxing)) {//如果是按天数计算的话

                String today = SPUtilsTJ.getString(bannerView.getActivity(), "adcdn_today" + sKey, "");

                if (!TextUtils.isEmpty(today)) {

                    String dateStrs = CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA);
                    // The day check is a string comparison of formatted dates; any stored date
                    // other than today clears the shared date key and the counters of every
                    // day-capped source, so counting starts again from 0.
                    if (!dateStrs.equals(today)) {//如果不是今天得话 就移除
                        SPUtilsTJ.remove(bannerView.getActivity(), "adcdn_today" + sKey);
                        clearCounters("day");
                    }
                }
                // Today's date is rewritten on every day-capped attempt, so the next check
                // compares against the day of the last attempt.
                SPUtilsTJ.put(bannerView.getActivity(), "adcdn_today" + sKey, CalendarUtil.getDateTimeNow(CalendarUtil.STR_FOMATER_DATA));

                long count = SPUtilsTJ.getLong(bannerView.getActivity(), markname + sKey, 0);
                if (count >= Long.valueOf(frequencyMaxing)) {
                    loadAD(newIndex);
                    return;
                }
                SPUtilsTJ.put(bannerView.getActivity(), markname + sKey, count + 1);//计数并存下

            } else if ("hour".equals(Unit) && !"0".equals(frequencyMaxing)) {

                long hour = SPUtilsTJ.getLong(bannerView.getActivity(), "adcdn_hour" + sKey, 0);

                if (hour != 0) {
                    long differenceTime = CalendarUtil.hoursBetween(System.currentTimeMillis(), hour);

                    // The stored timestamp is written only when a new window starts, so this
                    // interval is measured from the start of the window shared by all banner
                    // sources; on reset the counters of every hour-capped source are cleared.
                    if (differenceTime >= 1) {//如果超过时间就移除
                        SPUtilsTJ.remove(bannerView.getActivity(), "adcdn_hour" + sKey);
                        clearCounters("hour");
                        hour = 0;
                    }
                }


                // A new window starts only when no marker exists or it was just cleared; the
                // counter read below then sees 0 for every source cleared above.
                if (hour == 0) {
                    SPUtilsTJ.put(bannerView.getActivity(), "adcdn_hour" + sKey, System.currentTimeMillis());
                }
                long count = SPUtilsTJ.getLong(bannerView.getActivity(), markname + sKey, 0);
                if (count >= Long.parseLong(frequencyMaxing)) {
                    loadAD(newIndex);
                    return;
                }
                SPUtilsTJ.put(bannerView.getActivity(), markname + sKey, count + 1);//计数并存下
            }

            adIntent.setAdPlaceId(adInfo.getString("third_plc_id"));
            adIntent.setSource_id(adInfo.getString("source_id"));
            adIntent.setAdapter_id(adInfo.getString("adapter_id")); //适配器id
            adIntent.setStyle_id(adInfo.getString("style_id"));
            adIntent.setAgent_id(adInfo.getString("agent_id"));
            adIntent.setDeveloper_id(adInfo.getString("developer_id"));
            adIntent.setControlId(bannerView.getAdId());
            adIntent.setRequest_times(indexCountType);

            // The controller class is resolved from markName; a null controller also moves the
            // walk on to the next entry.
            controller = (IADMobGenBannerAdController) ControllerImpTool.getClassInstance(ControllerImpTool.getBannerAdControllerImp(markname));
            if (null == controller) {//控制器为空就执行下一条
                loadAD(newIndex);
                return;
            }

            final RelativeLayout bannerContainer = controller.createBannerContainer(bannerView);

            // The anonymous listener ties each source's callbacks back into the waterfall.
            // Failures destroy the controller, clear the view and recurse with index + 1. Receive,
            // exposure and click hand the intent to e_2.h() through c, l and j respectively.
            boolean loadAd = controller.loadAd(bannerView, bannerContainer, adIntent, true, new AdcdnBannerAdListenerImp(bannerView, adIntent, false) {
                @Override
                public void onADReceiv() {
                    super.onADReceiv();

                    // The request id (MD5 of the device id plus time) is made only while the view
                    // still has an activity.
                    if (bannerView != null && bannerView.getActivity() != null) {
                        requestId = MD5Utils.getMd5(CarOnlyIdUtils.getOnlyID(bannerView.getActivity()) + System.currentTimeMillis());
                        adIntent.setRequestId(requestId);
                        adIntent.setIgnore(SDKUtil.getInstance().getHfIsShow());
                    }


                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("banner_config"));
                    e_2.h().c(adIntent);
                    isCheckChanel = false;
                    bannerList.length();

                }

                @Override
                public void onADFailed(String errCode, String errMessage) {

                    if (bannerList != null && index + 1 > bannerList.length()) {

                        super.onADFailed(errCode, errMessage);
                        Tools.shown("横幅广告加载失败");
                    }


                    // The failure is recorded with the source's own code and message before the
                    // next entry is tried.
                    adIntent.setErr_code(errCode);
                    adIntent.setErr_msg(errMessage);
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("banner_config"));
                    e_2.h().m(adIntent);
                    if (null != controller)
                        controller.destroyAd();
                    if (null != configuration)
                        configuration = null;
                    if (null != bannerView)
                        bannerView.removeAllViews();
                    loadAD(index + 1);
                }

                @Override
                public void onADExposure() {
                    super.onADExposure();
                    adIntent.setLoadId(SharedPreferencesUtil.getInstance().getValue("banner_config"));
                    e_2.h().l(adIntent);

                }

                @Override
                public void onADClick() {
                    super.onADClick();

                    e_2.h().j(adIntent);
                    isClick = true;
                }

            });
            // The container is attached whatever loadAd returned. A false return means the source
            // could not start, and the walk continues with the next entry only when the view has a
            // listener.
            bannerView.removeAllViews();
            bannerView.addView(bannerContainer);
            indexCountType++;
            if (!loadAd && bannerView.getListener() != null) {//如果加载不出来也需要继续走
                loadAD(newIndex);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the stored counter of every list entry whose frequencyUnit matches unit, so
     * resetting a window affects all sources capped by that unit, not only the one being tried.
     * optString yields "" for a missing key, so such entries never match.
     */
    private void clearCounters(String unit) throws JSONException {
        for (int i = 0; i < bannerList.length(); i++) {
            JSONObject item = bannerList.getJSONObject(i);
            if (unit.equals(item.optString("frequencyUnit"))) {
                SPUtilsTJ.remove(bannerView.getActivity(), item.optString("markName") + sKey);
            }
        }
    }

    /**
     * Chooses where the walk starts. A single-entry list starts at 0; otherwise the first entry
     * with priority 1 wins; otherwise a rotation counter kept in SDKUtil picks the start. Entries
     * whose priority cannot be read are passed over in the scan.
     */
    private void loadADinOrder() {

        // When the place is inactive, 9910 goes to the listener and nothing is loaded.
        if (!SDKUtil.getInstance().isAdActivate()) {
            bannerView.getListener().onADFailed("9910", "广告位暂停");
            AdcdnLogTool.show("错误编码9910->广告位暂停");
            return;
        }
        if (bannerList != null) {
            if (bannerList.length() == 1) {
                loadAD(0);
                return;
            }
            for (int i = 0; i < bannerList.length(); i++) {
                try {
                    priority = bannerList.getJSONObject(i).getInt("priority");
                    if (priority == 1) {

                        loadAD(i);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // The counter advances only on this path; a priority-1 start leaves it unchanged. It is
        // reset to 0 once it reaches the list length.
        int banner = SDKUtil.getInstance().getBannerCount();
        if (bannerList != null && banner >= bannerList.length()) {
            banner = 0;
        }
        loadAD(banner);

        // The next value cycles 0 to 1, 1 to 2, and anything else to 0. With 5 entries and a
        // stored count of 2, this round starts at 2 and the next starts at 0. With 2 entries, a
        // stored 2 is reset to 0 before use.
        int next = banner == 0 ? 1 : banner == 1 ? 2 : 0;
        SDKUtil.getInstance().setBannerCount(next);
    }
}
