package com.android.adcdn.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import b.a.a.a.a.a_2;
import b.a.a.a.a.b_2;
import b.a.a.a.a.c_2;
import b.a.a.a.a.d_2;
import b.a.a.a.a.e_2;
import b.a.a.a.a.f_2;

import com.android.adcdn.sdk.kit.controller.ControllerImpTool;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdcdnInterface;
import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;
import com.android.adcdn.sdk.kit.helper.IADMobGenShowAdController;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.kit.init.ISdkInit;
import com.android.adcdn.sdk.kit.widget.UpdateThread;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtil {
    private static SDKUtil sdkUtil;
    private Map<String, ADIntent> configurationMap = new HashMap<>();
    private Map<String, JSONArray> adPlace = new HashMap<>();
    private String showAddDesk  ="0";
    public String appSpIgnore  ="0";
    private String player_id;
    private String game_id;
    public String city;
    private String nickname;
    public String tagToken;
    private Context context;
    private UpdateThread updateThread;
    private String csjJs;
    private String ksJs;
    private String ylhJs;

    private String downLoadJs;
    private String currentIpAddr = "" ;
    private String serverIpResp =  "";
    private String hfIsShow;
    private String ysIsShow;
    private String cpIsShow;
    private int videoCount;
    private int infoCount;
    private int splashCount;
    private int fullVideoCount;
    private int bannerCount;
    private int interstialCount;
    public String deskTopUrl;
    private String shareMsg;
    private int nativeModel;
    private int nativeExpress;

    private HashMap<String,Object> deviceInfoMine = new HashMap<>();
    private int jsCount;

    public boolean isActivate = true;
    public String adTag = "0";

    private String packageName;

    private IADMobGenShowAdController controller;
    private String jsVersion;

    public static boolean isGet = false;
    public static boolean isRequest =false;



    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1){
                deviceInfoMine = (HashMap<String, Object>) msg.obj;
                deviceInfoMine.put("user_agent" ,DeviceUtils.getUserAgent(context));
                deviceInfoMine.put("app_id",AdcdnMobSDK.instance().getAppId());
                e_2 requestManager = e_2.h();
                HashMap params = deviceInfoMine;
                b_2 requestParams = new b_2();
                requestParams.b = 2;
                requestParams.a = a_2.f;
                // 设备信息加密后作为data上报
                JSONObject deviceData = new JSONObject(params);
                params.clear();
                params.put("token", "YOUR_API_TOKEN");
                params.put("data", AES.getInstance().encrypt(deviceData.toString().getBytes(StandardCharsets.UTF_8)));
                requestParams.c = params;
                new f_2(requestManager).execute(requestParams);
                if (!currentIpAddr.isEmpty()  && !serverIpResp.isEmpty() && currentIpAddr.contains(serverIpResp)){
                    Tools.isShowLog = true;
                }
            }
        }
    };

    private SDKUtil() {}

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getJsVersion() {
        return  jsVersion;
    }

    public void setJsVersion(String jsVersion) {
        this.jsVersion = jsVersion;
    }

    public IADMobGenShowAdController getController() {
        return controller;
    }

    public String getHfIsShow() {
        return hfIsShow;
    }

    public void setHfIsShow(String hfIsShow) {
        this.hfIsShow = hfIsShow;
    }

    public String getYsIsShow() {
        return ysIsShow;
    }

    public void setYsIsShow(String ysIsShow) {
        this.ysIsShow = ysIsShow;
    }

    public String getCpIsShow() {
        return cpIsShow;
    }

    public void setCpIsShow(String cpIsShow) {
        this.cpIsShow = cpIsShow;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getInfoCount(){
        return infoCount;
    }

    public void setInfoCount(int infoCount){
        this.infoCount = infoCount;
    }

    public int getSplashCount() {
        String count = SharedPreferencesUtil.getInstance().getValue("splashCount");
        return Integer.parseInt(count==null ? "0" : count);
    }

    public void setSplashCount(int splashCount) {
        SharedPreferencesUtil.getInstance().commitValue("splashCount", String.valueOf(splashCount));
    }

    public int getFullVideoCount() {
        return fullVideoCount;
    }

    public void setFullVideoCount(int fullVideoCount) {
        this.fullVideoCount = fullVideoCount;
    }

    public int getBannerCount() {
        return bannerCount;
    }

    public void setBannerCount(int bannerCount) {
        this.bannerCount = bannerCount;
    }

    public int getInterstialCount() {
        return interstialCount;
    }

    public void setInterstialCount(int interstialCount) {
        this.interstialCount = interstialCount;
    }

    public void setTagToken(String tagToken) {
        this.tagToken = tagToken;
    }

    public void setCsjJs(String csjJs) {
        this.csjJs = csjJs;
    }

    public void setKsJs(String ksJs) {
        this.ksJs = ksJs;
    }

    public void setYlhJs(String ylhJs) {
        this.ylhJs = ylhJs;
    }

    public void setDownLoadJs(String downLoadJs) {
        this.downLoadJs = downLoadJs;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public String getCsjJs() {
        if(TextUtils.isEmpty(csjJs) && jsCount<5){
            e_2.h().b();
            jsCount = jsCount+1;
        }
        return csjJs;
    }

    public String getKsJs() {
        if(TextUtils.isEmpty(ksJs) && jsCount<5){
            e_2.h().b();
            jsCount = jsCount+1;
        }
        return ksJs;
    }

    public String getYlhJs() {
        if(TextUtils.isEmpty(ylhJs) && jsCount<5){
            e_2.h().b();
            jsCount = jsCount+1;
        }
        return ylhJs;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDownLoadJs() {
        return downLoadJs;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public int getNativeModel() {
        return nativeModel;
    }

    public void setNativeModel(int nativeModel) {
        this.nativeModel = nativeModel;
    }

    public int getNativeExpress() {
        return nativeExpress;
    }

    public void setNativeExpress(int nativeExpress) {
        this.nativeExpress = nativeExpress;
    }

    public String getDeskTopUrl() {
        return deskTopUrl;
    }

    public String getTagToken() {
        return tagToken;
    }

    public void setDeskTopUrl(String deskTopUrl) {
        this.deskTopUrl = deskTopUrl;
    }

    /**
     * 获取sdkUtil对象
     *
     * @return sdkUtil
     */
    public static SDKUtil getInstance() {
        if (sdkUtil == null) {
            synchronized (SDKUtil.class) {
                if (sdkUtil == null) {
                    sdkUtil = new SDKUtil();
                }
            }
        }
        return sdkUtil;
    }

    /**
     * 初始化配置
     *
     * @param debug 是否调试
     *
     */
    public void init(boolean debug, Context mContext) {
        context  = mContext;
        this.packageName = mContext.getPackageName();
        try {
            Class.forName("android.os.AsyncTask");
        } catch(Exception e) {
            e.printStackTrace();
        }
        e_2.c = 0;
        e_2.h().f("1", new AdcdnInterface.showBetter() {
            @Override
            public void startShow(String result) {
                Log.e("appSpIgnore", result);
                SDKUtil.getInstance().setAppSpIgnore(result);
                e_2.h().g(true, new AdcdnInterface.onAdcdnConfig() {
                    @Override
                    public void failed() {
                        Tools.shown("get config fail");
                    }

                    @Override
                    public void success() {
                        Tools.shown("get config success");
                    }
                });
            }
        });
        e_2.h().f("3", new AdcdnInterface.showBetter() {
            @Override
            public void startShow(String result) {
                ysIsShow =  result;
            }
        });
        e_2.h().f("4", new AdcdnInterface.showBetter() {
            @Override
            public void startShow(String result) {
                setCpIsShow(result);
            }
        });
        e_2.h().f("5", new AdcdnInterface.showBetter() {
            @Override
            public void startShow(String result) {
                hfIsShow =  result;
            }
        });
        e_2 requestManager = e_2.h();
        b_2 requestParams = new b_2();
        requestParams.b = 1;
        requestParams.a = a_2.h;
        HashMap params = new HashMap();
        params.put("app_id", AdcdnMobSDK.instance().getAppId());
        params.put("device_id", getInstance().getDeviceId());
        params.put("version", "9.3.36");
        // 请求参数加密后作为data发送
        JSONObject requestData = new JSONObject(params);
        params.clear();
        params.put("token", "YOUR_API_TOKEN");
        params.put("data", AES.getInstance().encrypt(requestData.toString().getBytes(StandardCharsets.UTF_8)));
        requestParams.c = params;
        Tools.showAes("\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u4f18\u5316\u8bf7\u6c42\u5730\u5740\u52a0\u5bc6:" + params);
        new d_2(requestManager).execute(requestParams);
        e_2.h().b();
        appSpIgnore = SharedPreferencesUtil.getInstance().getValue("appSpIgnore");
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 初始化配置
     *
     * @param config
     */
    public void initConfigData(String config) {
        try {
            JSONObject configData = new JSONObject(config);
            String apiData = configData.getString("APISTATUS");
            String ipStatus = configData.getString("ip");
            if(!ipStatus.isEmpty()){
                serverIpResp = ipStatus;
            }
            if ("2000".equals(apiData)) {
                JSONObject sdkData = configData.getJSONObject("APIDATA");
                JSONArray initializeApps = sdkData.getJSONArray("initializeApps");
                JSONArray scenesList = sdkData.getJSONArray("scenesAdLists");
                String developer_id = sdkData.getString("developer_id");
                httpRequestIP(developer_id);

                initAdPlace(sdkData);

                if (scenesList != null) {
                    SPUtilsTJ.put(SDKUtil.getInstance().context, "scenes_ad_list", scenesList);
                }


                if (initializeApps != null) {
                    configurationMap.clear();
                    for (int i = 0; i < initializeApps.length(); i++) {
                        JSONObject sdkConfig = (JSONObject) initializeApps.get(i);
                        String markName = sdkConfig.getString("markName");
                        ADIntent ADIntent = new ADIntent();
                        ADIntent.setAppId(sdkConfig.getString("appId"));
                        ADIntent.setSdkName(sdkConfig.getString("markName"));
                        if (ControllerImpTool.getClassInstanceInit(markName) == null) {
                            //当项目里面没有集成该控制器时，停止初始化后续的sdk
                            AdcdnLogTool.show(markName + "'s sdk is not compile");
                            break;
                        }

                        ISdkInit adSdkInit = (ISdkInit) ControllerImpTool.getClassInstance(ControllerImpTool.getSdkInitImp(markName));
                        if (adSdkInit != null) {
                            configurationMap.put(markName, ADIntent);
                            adSdkInit.init(ADIntent);
                        } else {
                            AdcdnLogTool.show(markName + "'s sdk is not compile");
                        }
                    }
                }

                setScenesSwitch(sdkData.getJSONArray("scenesSwitchOffVersion"));

                SharedPreferencesUtil.getInstance().commitValue("configdata", config);
            } else  if ("3000".equals(apiData)) {
                SharedPreferencesUtil.getInstance().commitValue("configdata", config);
                getInstance().isActivate = false;
                AdcdnLogTool.show("\u5e7f\u544a\u4f4d\u6682\u505c");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdcdnLogTool.show(e.toString());
            e_2.h().e(e_2.a(e));
        }
    }

    /**
     * 当前版本在关闭列表中时关闭场景开关(0)，否则打开(1)
     *
     * @param checkList
     */
    private void setScenesSwitch(JSONArray checkList) {
        int isfree = 0;
        try {
            if(checkList != null && checkList.length() > 0) {
                for (int i = 0; i < checkList.length(); i++) {
                    String versionName = (String) checkList.get(i);
                    if (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.equals(versionName.trim())) {
                        isfree = 0;
                        break;
                    }
                    isfree = 1;
                }
            }else{
                isfree = 1;

            }
        } catch (Exception e){
            isfree = 1;
        }
        AdcdnMobSDK.instance().setScenesSwitch(isfree);
    }

    /**
     * initAdPlace
     * @param configData
     */
    private void initAdPlace(JSONObject configData) {
        try {
            JSONArray adLists = configData.getJSONArray("adLists");
            if(adLists!= null && adLists.length() > 0
            ){
                for(int i = 0; i <adLists.length();i++){
                    JSONObject item = (JSONObject) adLists.get(i);
                    adPlace.put(item.getString("plc_id"),item.getJSONArray("adapters"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONArray getAdPlace(String key) {
        return adPlace.get(key);
    }

    public String getAppSpIgnore() {
        return appSpIgnore;
    }

    public void setAppSpIgnore(String appSpIgnore) {
        this.appSpIgnore = appSpIgnore;
    }

    /**
     * 是否在初始化得到相关数据
     *
     * @return
     */
    public boolean isGetConfig(){
        return isGet;
    }

    public void setSpConfig(){
        String data = SharedPreferencesUtil.getInstance().getValue("configdata");
        initConfigData(data);
    }

    public IADMobGenConfiguration getConfig(String s) {
        return  (IADMobGenConfiguration) configurationMap.get(s);
    }

    public ADIntent getConfigIntent(String s) {
        return configurationMap.get(s);
    }

    public String getShowAddDesk() {
        return showAddDesk;
    }


    public void setShowAddDesk(String showAddDesk) {
        this.showAddDesk = showAddDesk;
    }

    public String getDeviceId(){
        return CarOnlyIdUtils.getOnlyID(context);
    }

    @SuppressLint("StaticFieldLeak")
    public void httpRequestIP(final  String developer_id){
        b_2 requestParams = new b_2();
        requestParams.b = 2;
        requestParams.a = "http://ip.sdk-service.example:8002/";
        new c_2() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                currentIpAddr =  response;
                updateThread = new UpdateThread(mHandler,context,response,developer_id);
                updateThread.start();
            }
        }.execute(requestParams);
    }

    public void initHotFix(final Context context){

    }

    public boolean isAdActivate() {
        return isActivate;
    }

    public void initHotFixData(Context context,String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("0".equals(code)){
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                int release = jsonObjectData.getInt("release");
                jsonObjectData.getInt("status");
                String url =  jsonObjectData.getString("url");
                jsonObjectData.getString("version");
                jsonObjectData.getString("app_id");
                File file = new File(context.getFilesDir(), release +"fix.dex");
                AdcdnLogTool.show(file+"");
                if (release > 90045){

                    if (!file.exists()){
                        DownLoadUtil downLoadUtil = new DownLoadUtil(url,file.getAbsolutePath());
                        downLoadUtil.execute();
                    }
                }
            }

            SharedPreferences sharedPreferences = context.getSharedPreferences("hotfix", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("hotfix_data", json);
            editor.apply();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void refreshConfig(JSONArray jsonArray, int type) {
    }


}
