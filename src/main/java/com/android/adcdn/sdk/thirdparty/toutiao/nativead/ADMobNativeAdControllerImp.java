/*
 * Loads native feed ads through the feed-ad SDK for one placement and wraps each returned TTFeedAd
 * in a NativeADDatas adapter that is handed to the caller's listener. loadAd clamps the requested
 * count, builds an AdSlot using the download type from the global config or from defaults, and
 * reports either an error or the adapter list asynchronously. Each adapter reads its ad by index
 * from the loaded list. Its registerViewForInteraction binds a container so that clicks and
 * impressions go to the caller and to e_2.h(). The impression state in isExpo and adCount belongs
 * to the controller and is shared by every adapter it creates.
 */
package com.android.adcdn.sdk.thirdparty.toutiao.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.a.a.a.a.e_2;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeAdListener;
import com.android.adcdn.sdk.kit.ad.nativead.AdcdnNativeView;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.IADMobGenNativeAdController;
import com.android.adcdn.sdk.kit.helper.NativeADDatas;
import com.android.adcdn.sdk.kit.init.AdcdnConfig;
import com.android.adcdn.sdk.kit.init.AdcdnMobSDK;
import com.android.adcdn.sdk.kit.init.AdcdnTTConfig;
import com.android.adcdn.sdk.thirdparty.toutiao.SdkInitImp;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class ADMobNativeAdControllerImp implements IADMobGenNativeAdController {

    /**
     * Set once the impression counter reaches the number of ads in the last load; after that,
     * onAdShow stops reporting through e_2.h().l. Neither loadAd nor destroyAd resets it.
     */
    private boolean isExpo = false;
    /**
     * Running impression count across all adapters. The local adCount in loadAd shadows this
     * field, which is why the show callback writes ADMobNativeAdControllerImp.this.adCount.
     */
    private int adCount = 0;

    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2; // 小图广告
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3; // 大图广告
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 4; // 组图广告
    private static final int ITEM_VIEW_TYPE_VIDEO = 5; // 视频广告

    private TTAdNative nativeAD;
    /**
     * Holds the same list object the SDK passed to onFeedAdLoad, which is also the list every
     * adapter indexes into.
     */
    private List<TTFeedAd> ttFeedAds;

    @Override
    public boolean loadAd(final AdcdnNativeView nativeView, final ADIntent configuration, boolean firstReset, final AdcdnNativeAdListener listener) {
        // Returns false without making a request when the view is missing or destroyed or there is
        // no configuration. A true result only means the request was sent; the outcome arrives
        // later through the listener.
        if (nativeView == null || nativeView.isDestroy() || configuration == null) return false;

        // The app id is registered before the ad client is created from the view's application
        // context.
        SdkInitImp.initAppId(configuration.getAppId());
        nativeAD = SdkInitImp.get().createAdNative(nativeView.getApplicationContext());

        // Counts of zero or less become 1, and counts above 3 also fall back to 1 rather than to
        // 3. For example, 5 gives 1, while 2 stays 2.
        int adCount = nativeView.getAdCount();
        if (adCount <= 0) {
            adCount = 1;
        }
        if (adCount > 3) {
            adCount = 1;
        }
        AdcdnTTConfig config = getTTConfig();

        // Deep links are allowed and a 640x320 image is requested. The download type comes from
        // getTTConfig, so it falls back to defaults when the SDK has no config.
        final AdSlot adSlot = new AdSlot.Builder().setCodeId(configuration.getAdPlaceId()).
                setSupportDeepLink(true).
                setImageAcceptedSize(640, 320)
                .setAdCount(adCount)
                .setDownloadType(config.getDownloadType())
                .build();

        nativeAD.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The numeric SDK error code is forwarded as a string.
                listener.onADError(String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(final List<TTFeedAd> ads) {
                // A null or empty result is reported as error "9908" instead of delivering an
                // empty list.
                if (ads != null && ads.size() > 0) {
                    final List<NativeADDatas> nativeADDatas = new ArrayList<>();
                    ttFeedAds = ads;
                    for (int i = 0; i < ttFeedAds.size(); i++) {
                        // A fixed copy of the loop index is captured, so each adapter reads its
                        // own ad and its own entry in nativeADDatas.
                        final int finalI = i;
                        NativeADDatas nad = new NativeADDatas() {
                            @Override
                            public String getTitle() {
                                return ads.get(finalI).getTitle();
                            }

                            @Override
                            public String getDesc() {
                                return ads.get(finalI).getDescription();
                            }

                            @Override
                            public String getImgUrl() {
                                // Only the first image is checked. If that image is null or
                                // invalid, the result is "" even when later images are valid.
                                if (ads.get(finalI).getImageList() != null && ads.get(finalI).getImageList().size() != 0) {
                                    TTImage image = ads.get(finalI).getImageList().get(0);
                                    if (image != null && image.isValid()) {
                                        return image.getImageUrl();
                                    }
                                }
                                return "";
                            }

                            @Override
                            public String getIconUrl() {
                                TTImage icon = ads.get(finalI).getIcon();
                                if (icon != null && icon.isValid()) {
                                    return icon.getImageUrl();
                                } else {
                                    return "";
                                }
                            }

                            @Override
                            public int getAdPatternType() {
                                // maps the Toutiao image mode to the SDK's ad pattern type
                                int type = ads.get(finalI).getImageMode();
                                // Image mode is remapped as 3→1, 2→4, 4→3, 5→2, and anything
                                // else→0. For example, image mode 5 yields pattern type 2.
                                if (type == 3) {
                                    return 1;
                                } else if (type == 2) {
                                    return 4;
                                } else if (type == 4) {
                                    return 3;
                                } else if (type == 5) {
                                    return 2;
                                } else {
                                    return 0;
                                }
                            }

                            @Override
                            public String getSource() {
                                String source = ads.get(finalI).getSource();
                                return source;
                            }

                            @Override
                            public String getAdMarkText() {
                                // No ad-mark text or URL is offered. Both getters return null
                                // rather than an empty string.
                                return null;
                            }

                            @Override
                            public String getAdMarkUrl() {
                                return null;
                            }

                            @Override
                            public List<String> getImgList() {
                                // Unlike getImgUrl, this keeps every valid image and skips null or
                                // invalid ones. A null image list yields an empty list, never
                                // null.
                                List<String> sources = new ArrayList<>();
                                List<TTImage> images = ads.get(finalI).getImageList();
                                if (images == null) {
                                    return sources;
                                }
                                for (TTImage image : images) {
                                    if (image != null && image.isValid()) {
                                        sources.add(image.getImageUrl());
                                    }
                                }
                                return sources;
                            }

                            @Override
                            public View getAdView() {
                                return ads.get(finalI).getAdView();
                            }

                            @Override
                            public void registerViewForInteraction(ViewGroup mNativeAdContainer, final AdInteractionListener interactionListener) {
                                // The whole container is registered as both the click view and the
                                // creative view, so a tap anywhere inside it reaches the SDK
                                // callbacks.
                                List<View> clickView = new ArrayList<>();
                                clickView.add(mNativeAdContainer);
                                List<View> creativeView = new ArrayList<>();
                                creativeView.add(mNativeAdContainer);

                                ads.get(finalI).registerViewForInteraction(mNativeAdContainer, clickView, creativeView, new TTNativeAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, TTNativeAd ad) {
                                        if (ad != null) {
                                            // By the time a callback fires, nativeADDatas has been
                                            // fully filled, so finalI points at this ad's own
                                            // adapter.
                                            interactionListener.onAdClicked(nativeADDatas.get(finalI));

                                            // Only onAdClicked passes the configuration to
                                            // e_2.h().j; onAdCreativeClick notifies the caller
                                            // alone.
                                            e_2.h().j(configuration);
                                        }
                                    }

                                    @Override
                                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                                        if (ad != null) {
                                            interactionListener.onAdClicked(nativeADDatas.get(finalI));
                                        }
                                    }

                                    @Override
                                    public void onAdShow(TTNativeAd ad) {
                                        if (ad != null) {
                                            interactionListener.onAdShow(nativeADDatas.get(finalI));
                                            // Before each report, the load id is refreshed from
                                            // the "native_config" preference. The counter counts
                                            // show events, not distinct ads. For example, with 3
                                            // ads, three shows of any ads set isExpo on the third,
                                            // even if one ad was shown all three times.
                                            if (!isExpo) {

                                                configuration.setLoadId(SharedPreferencesUtil.getInstance().getValue("native_config"));
                                                e_2.h().l(configuration);

                                                ADMobNativeAdControllerImp.this.adCount = ADMobNativeAdControllerImp.this.adCount + 1;
                                                if (ADMobNativeAdControllerImp.this.adCount >= nativeADDatas.size()) {
                                                    isExpo = true;
                                                }


                                            }
                                        }
                                    }
                                });
                            }
                        };

                        nativeADDatas.add(nad);
                    }
                    // The listener receives the list only after every adapter has been built and
                    // added.
                    listener.onADLoaded(nativeADDatas);
                } else {
                    listener.onADError("9908", "no ad error");
                }
            }
        });
        return true;
    }

    /**
     * Builds an ImageView pinned to the bottom-right of a RelativeLayout parent. It is added with
     * GONE visibility, so it takes no space until made visible.
     */
    private void addLogo(ViewGroup parent, Bitmap bv, Activity activity) {
        ImageView logo = new ImageView(activity);// add logo
        RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        logoParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        logo.setLayoutParams(logoParam);
        logo.setVisibility(View.GONE);
        logo.setImageBitmap(bv);
        parent.addView(logo);
        parent.notify();
    }

    /**
     * Uses the TT settings from the global SDK config when one exists; otherwise a default
     * AdcdnTTConfig supplies the parameters.
     */
    private AdcdnTTConfig getTTConfig() {
        AdcdnTTConfig ttConfig;
        AdcdnConfig config = AdcdnMobSDK.instance().getConfig();
        if (config != null) {
            ttConfig = config.getTTConfig();
        } else {
            // 提供默认参数配置
            ttConfig = new AdcdnTTConfig();
        }
        return ttConfig;
    }

    @Override
    public void destroyAd() {
        // Only references are dropped; nothing is released on the SDK side.
        if(nativeAD != null) {
            nativeAD = null;
        }
        // ttFeedAds is the same list the adapters read by index, so clearing it also empties what
        // existing adapters see.
        if(ttFeedAds != null) {
            ttFeedAds.clear();
            ttFeedAds = null;
        }
    }

    private boolean isVisible(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect returns true when any part of the view is visible on screen; the
        // rectangle it fills is not used.
        return view.getLocalVisibleRect(rect);

    }
}
