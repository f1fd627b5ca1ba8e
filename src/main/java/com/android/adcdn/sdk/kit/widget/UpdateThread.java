/*
 * Gathers device, app, network and location details on a background thread into one map and posts
 * that map to the supplied Handler as a message whose what is 1. run fills the map step by step.
 * On API 23 and above it checks permissions first. It then adds screen, locale, signing-hash and
 * app details, plus the versions of any ad SDKs found on the classpath through getThirdVersion.
 * The IP and developer id come from the caller and are copied into the map unchanged. The map is
 * posted only if every step before sending finishes without throwing.
 */
package com.android.adcdn.sdk.kit.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import b.a.a.a.a.a_2;

import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.AppUtils;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.DeviceUtils;
import com.android.adcdn.sdk.utils.L;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.status.SDKStatus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Start with start(), not run(), so the collection happens off the caller's thread; the Handler
 * gets the map on its own looper.
 */
public class UpdateThread extends Thread {
    private Handler mHandler;
    private boolean flag = true;
    private Context mContext;

    private String ip,developer_id;

    public UpdateThread(Handler handler, Context context, String ip, String developer_id) {
        mHandler = handler;
        mContext = context;
        this.ip = ip;
        this.developer_id = developer_id;
    }

    /**
     * Class.forName guards the TTAdSdk call, so an app built without that SDK leaves the "csj" key
     * out instead of failing on a missing class.
     */
    private void getCsjVersion(JSONObject jsonObject) {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
        } catch (ClassNotFoundException e) {
            AdcdnLogTool.show("not csj sdk");
            return;
        }
        try {
            jsonObject.put("csj", TTAdSdk.getAdManager().getSDKVersion());
        }catch (Exception err) {
            AdcdnLogTool.show("not csj sdk");
        }
    }

    private void getKsVersion(JSONObject jsonObject) {
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            AdcdnLogTool.show("not ks sdk");
            return;
        }
        try {
            jsonObject.put("ks", KsAdSDK.getSDKVersion());
        }catch (Exception err) {
            AdcdnLogTool.show("get ks version error : " +  err.getMessage());
        }
    }

    /**
     * Each probe adds its key only when its SDK class is present and the version call succeeds, so
     * the result holds zero to three keys; with none present it is "{}".
     */
    private String getThirdVersion() {
        JSONObject jsonObject = new JSONObject();
        getCsjVersion(jsonObject);
        getYlhVersion(jsonObject);
        getKsVersion(jsonObject);
        return jsonObject.toString();
    }

    private void getYlhVersion(JSONObject jsonObject) {
        try {
            Class.forName("com.qq.e.comm.managers.status.SDKStatus");
        } catch (ClassNotFoundException e) {
            AdcdnLogTool.show("not ylh sdk");
            return;
        }
        try {
            jsonObject.put("ylh", SDKStatus.getIntegrationSDKVersion());
        }catch (Exception err) {
            AdcdnLogTool.show("not ylh sdk");
        }
    }

    /**
     * Returns the locality of the first geocoder match, or an empty string when the lookup throws
     * IOException or finds no address. Geocoder may do network or disk work, which suits this
     * worker thread.
     */
    public String getCountry(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        //1.将经纬度位置转成城市地址
        Geocoder geocoder = new Geocoder(mContext);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //2.从得到的数据中，得到城市名
        if (addresses != null && addresses.size() > 0) {
            String city = addresses.get(0).getLocality();
            return city;
        } else {
            return "";
        }

    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Gives this thread a Looper before the helpers run; Looper.loop is not called, so no
        // messages are processed on this thread.
        Looper.prepare();
        try {
            Location location = null;
            // Context.checkSelfPermission exists only from API 23. Below that, permissions are
            // granted at install time, so the other branch reads location and ip without checks
            // and never sets "connection".
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                map.put("imei", CarOnlyIdUtils.getOnlyID(mContext));
                map.put("imsi", CarOnlyIdUtils.getOnlyID(mContext));
                // Either coarse or fine location is enough; if neither is granted, location stays
                // null and the lat, lon and country keys are skipped below.
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        || mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    location = DeviceUtils.getLocation(mContext);
                } else {
                    L.e("没有ACCESS_COARSE_LOCATION，获位置信息失败");
                }
                // ip and connection are added only when network-state or wifi-state permission is
                // granted.
                if (mContext.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                        == PackageManager.PERMISSION_GRANTED
                        || mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
                    map.put("ip", ip);
                    map.put("connection", String.valueOf(DeviceUtils.getNetwork(mContext)));
                } else {
                    L.e("没有ACCESS_NETWORK_STATE或ACCESS_WIFI_STATE权限，获ip失败");
                }
            } else {
                map.put("imei", CarOnlyIdUtils.getOnlyID(mContext));
                map.put("imsi", CarOnlyIdUtils.getOnlyID(mContext));
                map.put("ip", ip);
                location = DeviceUtils.getLocation(mContext);
            }
            map.put("sw", String.valueOf(ScreenUtils.getScreenWidth(mContext)));
            map.put("sh", String.valueOf(ScreenUtils.getScreenHeight(mContext)));

            //meid
            map.put("meid", CarOnlyIdUtils.getOnlyID(mContext));
            String networkType = a_2.a;
            map.put("version", "9.3.36");
            // Coordinates and country are present only when a location was obtained; country can
            // still be an empty string.
            if (location != null) {
                map.put("lat", String.valueOf(location.getLatitude()));
                map.put("lon", String.valueOf(location.getLongitude()));


                map.put("country", getCountry(location));
            }

            map.put("package_name", mContext.getApplicationInfo().packageName);
            map.put("app_name", DeviceUtils.getAppName(mContext));
            map.put("developer_id",developer_id);
            // Stored as an Integer, unlike most values here, which are strings.
            map.put("system", 2);
            map.put("osv", DeviceUtils.getSystemVersion());
            map.put("appv", DeviceUtils.getInstance().getAppVersion());
            map.put("brand", DeviceUtils.getDeviceBrand());
            map.put("model", DeviceUtils.getSystemModel());
            map.put("type", DeviceUtils.getDeviceType(mContext));
            map.put("density_dpi", String.valueOf(ScreenUtils.getScreenDensity(mContext)));
            map.put("lang", Locale.getDefault().getLanguage());
            // The SDK versions go in as one JSON string nested inside the map, such as
            // {"csj":...,"ks":...}.
            map.put("third_version", getThirdVersion());
            map.put("sha1", AppUtils.sHA1(mContext));

            //当前城市,
            SDKUtil.getInstance().city = DeviceUtils.getOutNetIP(mContext, 0);


            Log.e("sha1", AppUtils.sHA1(mContext));

            // The receiver must cast obj back to Map<String, Object>; an exception in any earlier
            // step skips this send, so the handler gets nothing.
            Message message = new Message();
            message.what = 1;
            message.obj = map;
            mHandler.sendMessage(message);
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized so concurrent callers set the flag and interrupt one at a time; the interrupt
     * affects only blocking calls that respond to interruption.
     */
    public synchronized void stopRead() {
        flag = false;
        this.interrupt();
    }
}
