/*
 * Builds fully qualified class names for per-channel ad controller implementations and creates
 * instances of them by reflection. Each name getter maps one of three recognised channel keys to a
 * package segment, then joins the SDK name, ".thirdparty.", that segment and a fixed suffix for
 * the ad kind. getClassInstance then loads and instantiates the named class, returning null on any
 * failure, while getClassInstanceInit instead probes a fixed entry class for each key. An
 * unrecognised or null key gives an empty segment, so the name holds two dots in a row and no
 * class of that name can load.
 */
package com.android.adcdn.sdk.kit.controller;

import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.utils.AdcdnLogTool;

/**
 * description: 针对类反射
 **/
public class ControllerImpTool {
    /**
     * 获取Banner广告控制器
     *
     * @return
     */
    public static String getBannerAdControllerImp(String adWay) {
        // For a key mapped to segment s, the result is
        // sdkName.thirdparty.s.banner.ADMobGenBannerAdControllerImp; the comparisons put the
        // literal first, so a null key falls through to the empty segment instead of throwing.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            // An empty segment yields sdkName.thirdparty..banner.ADMobGenBannerAdControllerImp,
            // which getClassInstance turns into null.
            adResource = "";
        }
        // The SDK name is read from the AdcdnMobSDK singleton on every call; the lower-casing
        // applies only to the segment, not to the SDK name.
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".banner.ADMobGenBannerAdControllerImp";
    }

    /**
     * 通过全类名获取类
     *
     * @param className
     * @param <T>
     * @return
     */
    public static <T> T getClassInstance(String className) {
        T modeClass;
        try {
            // Class.forName throws for an empty, malformed or unknown name, and newInstance needs
            // an accessible no-argument constructor; every such failure lands in the catch and
            // gives null.
            Class<?> bannerControllerImp = Class.forName(className);
            Object instance = bannerControllerImp.newInstance();
            // This cast is unchecked because T is erased, so a wrong type is not caught here; it
            // fails with ClassCastException where the caller assigns the result.
            modeClass = (T) instance;
        } catch (Exception e) {
            modeClass = null;
        }
        return modeClass;
    }

    /**
     * 获取第三方初始化
     *
     * @param adResource
     * @param <T>
     * @return
     */
    public static <T> T getClassInstanceInit(String adResource) {
        // Returns null at once for an unknown key without any reflection; otherwise it
        // instantiates the entry class of the matching SDK, giving null if that class is absent or
        // has no usable no-argument constructor.
        T modeClass;
        try {
            Class<?> bannerControllerImp;
            if ("youlianghui".equals(adResource)) {
                bannerControllerImp = Class.forName("com.qq.e.ads.cfg.MultiProcessFlag");
            } else if ("chuanshangjia".equals(adResource)) {
                bannerControllerImp = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            } else if ("kuaishou".equals(adResource)) {
                bannerControllerImp = Class.forName("com.kwad.sdk.api.KsAdSDK");
            } else {
                return null;
            }
            Object instance = bannerControllerImp.newInstance();
            // As in getClassInstance, the catch covers loading and construction only, not a type
            // mismatch at the caller.
            modeClass = (T) instance;
        } catch (Exception e) {
            modeClass = null;
        }
        return modeClass;
    }

    /**
     * 获取全屏视频广告控制器
     *
     * @return
     */
    public static String getFullVideoAdControllerImp(String adWay) {
        // Same key-to-segment mapping as the banner getter; only the suffix
        // .video.FullVideoAdControllerImp differs.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".video.FullVideoAdControllerImp";
    }

    /**
     * 获取信息流广告控制器
     *
     * @return
     */
    public static String getInformationAdControllerImp(String adWay) {
        // Same mapping; the suffix is .information.ADMobGenInformationAdControllerImp, so an
        // unknown key gives sdkName.thirdparty..information.ADMobGenInformationAdControllerImp.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".information.ADMobGenInformationAdControllerImp";
    }

    /**
     * 获取插屏广告控制器
     *
     * @return
     */
    public static String getInsertAdControllerImp(String adWay) {
        // Same mapping; interstitial controllers live under the .interstitial package segment.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".interstitial.ADMobGenInsertitailAdControllerImp";
    }

    /**
     * 获取信息流动态广告控制器
     *
     * @return
     */
    public static String getNativeAdControllerImp(String adWay) {
        // Same mapping; native feed controllers live under .nativead.ADMobNativeAdControllerImp.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".nativead.ADMobNativeAdControllerImp";
    }

    /**
     * 获取信息流模版广告控制器
     *
     * @return
     */
    public static String getNativeExpressAdControllerImp(String adWay) {
        // Same mapping; this and the static template getter share the .nativemodel package and
        // differ only in the class name.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".nativemodel.NativeExpressAdControllerImp";
    }

    /**
     * 获取信息流模版静态广告控制器
     *
     * @return
     */
    public static String getNativeModelAdControllerImp(String adWay) {
        // Same mapping; the class name NativeModelAdControllerImp sits under the same .nativemodel
        // package as the express controller.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".nativemodel.NativeModelAdControllerImp";
    }

    /**
     * 获取第三方SDK初始化
     *
     * @param adWay
     * @return
     */
    public static String getSdkInitImp(String adWay) {
        // Same mapping, but the name has no ad-kind package: the class sits directly under the
        // segment, as sdkName.thirdparty.s.SdkInitImp.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".SdkInitImp";
    }

    /**
     * 获取开屏广告控制器
     *
     * @return
     */
    public static String getSplashAdControllerImp(String adWay) {
        // Same mapping; splash controllers live under .splash.ADMobGenSplashAdControllerImp.
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".splash.ADMobGenSplashAdControllerImp";
    }

    /***
     * 获取激励视频广告控制器
     *
     * @return
     */
    public static String getVideoAdControllerImp(String adWay) {
        // The key is logged before it is mapped, so unknown and null keys also appear in the log.
        AdcdnLogTool.show("激励视频控制器返回结果===========;" + adWay);
        String adResource;
        if ("youlianghui".equals(adWay)) {
            adResource = "gdt";
        } else if ("chuanshangjia".equals(adWay)) {
            adResource = "toutiao";
        } else if ("kuaishou".equals(adWay)) {
            adResource = "kuaishou";
        } else {
            adResource = "";
        }
        return AdcdnMobSDK.instance().getSdkName() + ".thirdparty." + adResource.toLowerCase() + ".video.ADMobGenVideoAdControllerImp";
    }
}
