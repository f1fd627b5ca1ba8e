/*
 * Factory that turns a channel type code into the matching Config subclass, passing the given
 * configuration through unchanged. Unknown codes produce null, so callers must check the result.
 */
package com.android.adcdn.sdk.kit.controller;

import com.android.adcdn.sdk.kit.controller.viewcontrol.BannerConfig;
import com.android.adcdn.sdk.kit.controller.viewcontrol.InformationConfig;
import com.android.adcdn.sdk.kit.controller.viewcontrol.InsertConfig;
import com.android.adcdn.sdk.kit.controller.viewcontrol.SplashConfig;
import com.android.adcdn.sdk.kit.helper.IADMobGenConfiguration;

/**
 * description: 创建出样式控制器
 **/
public class ChannelChange {

    // 1001: banner, 1002: 信息流, 1008: 插屏, 1000: 开屏
    public static Config chooseChannel(int type, IADMobGenConfiguration configuration) {
        // Stays null unless a branch matches; for example, type 1008 yields an InsertConfig, while
        // type 1003 falls through and returns null.
        Config channelViewAd = null;
        if (1001 == type) {
            channelViewAd = new BannerConfig(configuration);
        } else if (1002 == type) {
            channelViewAd = new InformationConfig(configuration);
        } else if (1008 == type) {
            channelViewAd = new InsertConfig(configuration);
        } else if (1000 == type) {
            channelViewAd = new SplashConfig(configuration);
        }
        return channelViewAd;
    }

}
