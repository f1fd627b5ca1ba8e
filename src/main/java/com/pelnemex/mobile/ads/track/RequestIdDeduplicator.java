/*
 * Decides whether an ad from the imported ad SDK is being shown for the first time. It reads the
 * "request_id" entry from the ad's media extra info and records each id it sees in one
 * process-wide list. The reward-video and splash entry points differ only in how they extract the
 * id and share the same list. The list sits behind a soft reference, so under memory pressure it
 * can be cleared and rebuilt empty, and ids seen earlier then count as first-time again.
 */
package com.pelnemex.mobile.ads.track;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class RequestIdDeduplicator {

    /**
     * Shared by both ad kinds, so a reward-video id and a splash id with the same text are treated
     * as one entry.
     */
    private static SoftReference<ArrayList<String>> cachedRequestIds = new SoftReference<ArrayList<String>>(new ArrayList<String>());

    /**
     * 获取视频请求id
     */
    private static String getRewardRequestId(TTRewardVideoAd ttRewardVideoAd) {
        if (ttRewardVideoAd != null && ttRewardVideoAd.getMediaExtraInfo() != null) {
            return (String) ttRewardVideoAd.getMediaExtraInfo().get("request_id");
        }
        return null;
    }

    /**
     * 获取请求id
     */
    private static String getSplashRequestId(TTSplashAd ad) {
        if (ad != null && ad.getMediaExtraInfo() != null) {
            return (String) ad.getMediaExtraInfo().get("request_id");
        }
        return null;
    }

    /**
     * Returns the live list or installs a new empty one when the soft reference has been cleared;
     * the lock covers only that replacement, not later reads or adds.
     */
    private static List<String> getRequestIdList() {
        ArrayList<String> data = cachedRequestIds.get();
        if (data == null) {
            synchronized (RequestIdDeduplicator.class) {
                data = new ArrayList<String>();
                cachedRequestIds = new SoftReference<>(data);
                return data;
            }
        }
        return data;
    }

    /**
     * Returns true and stores the id when it is new, false when it is already stored. A null id
     * returns true without being stored, so ads that lack a request_id are never treated as
     * repeats. Example: "a" returns true, then "a" again returns false. The contains check is a
     * linear scan of every stored id.
     */
    private static boolean addIfAbsent(String requestId) {
        if (requestId == null) {
            return true;
        }
        List<String> requestIds = getRequestIdList();
        if (!requestIds.contains(requestId)) {
            requestIds.add(requestId);
            return true;
        }
        return false;
    }

    /**
     * 判断当前广告是否是第一次show,需要广告平台返回request_id标识，没有时不作判断
     */
    public static boolean isFirstRewardVideo(TTRewardVideoAd ttRewardVideoAd) {
        String requestId = getRewardRequestId(ttRewardVideoAd);
        return addIfAbsent(requestId);
    }

    /**
     * Same check as isFirstRewardVideo, using the id read from a splash ad.
     */
    public static boolean isFirstSplash(TTSplashAd ad) {
        String requestId = getSplashRequestId(ad);
        return addIfAbsent(requestId);
    }
}
