/*
 * Holds four process-wide holders (version, screen, manifest meta-data, distribution), fills them
 * through init, and chooses the gateway host from them. getCommonHost first honours a gateway URL
 * override from the test config file. Failing that, the debug flag picks the test or production
 * gateway, and the distribution type picks the mainland or overseas variant. Host choice reads
 * meta() and distribution(), so init must run first. Before init, the debug flag is false and the
 * distribution type is null, so the overseas production host is returned.
 */
package com.pelnemex.common.business.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.pelnemex.common.business.api.domain.Distribution;
import com.pelnemex.common.business.api.domain.Meta;
import com.pelnemex.common.business.api.domain.Screen;
import com.pelnemex.common.business.api.domain.Version;
import com.pelnemex.common.business.cache.CommonTestConfig;

public class AppConfig {

    // 生产环境大陆版网关
    private static final String GATEWAY_MAINLAND = "https://aw.gateway.example";
    // 测试环境大陆版网关
    private static final String GATEWAY_MAINLAND_TEST = "https://devaw.gateway.example";
    // 生产环境海外版网关
    private static final String GATEWAY_OVERSEAS = "https://gw.gateway.example";
    // 测试环境海外版网关
    private static final String GATEWAY_OVERSEAS_TEST = "https://devgw.gateway.example";

    /**
     * Created eagerly and empty until init loads them; each accessor returns the same instance
     * every time, so updates made through it (such as Meta.updateAppType) are seen by all callers.
     */
    private static final Version VERSION = new Version();
    private static final Screen SCREEN = new Screen();
    private static final Meta META = new Meta();
    private static final Distribution DISTRIBUTION = new Distribution();

    public static Distribution distribution() {
        return DISTRIBUTION;
    }

    public static String getCommonHost() {
        // No test config file leaves this null, and an empty value counts the same; both fall
        // through to the built-in hosts.
        String gatewayUrl = CommonTestConfig.urlPrefix().getGatewayUrl();
        if (!TextUtils.isEmpty(gatewayUrl)) {
            return gatewayUrl;
        }
        // Recomputed on every call, e.g. debug_switch true with distribution MAINLAND yields
        // GATEWAY_MAINLAND_TEST.
        if (meta().isDebug()){
            return getTestHost();
        } else {
            return getProductionHost();
        }
    }

    public static String getProductionHost() {
        String host;
        if (distribution().isMainland()) {
            host = GATEWAY_MAINLAND;
        } else {
            host = GATEWAY_OVERSEAS;
        }
        return host;
    }

    public static String getTestHost() {
        String host;
        if (distribution().isMainland()) {
            host = GATEWAY_MAINLAND_TEST;
        } else {
            host = GATEWAY_OVERSEAS_TEST;
        }
        return host;
    }

    /**
     * init AppConfig with Application
     *
     * @param application Application
     */
    public static void init(Application application) {
        // Fails fast, because every loader below needs a Context.
        if (application == null) {
            throw new RuntimeException("AppConfig init, application is null!");
        }
        Context context = application.getApplicationContext();
        version().loadPackageInfo(context);
        screen().loadScreenData(context);
        meta().loadMetaData(context);
        distribution().loadDistributionInfo(context);
    }

    public static Meta meta() {
        return META;
    }

    public static Screen screen() {
        return SCREEN;
    }

    public static Version version() {
        return VERSION;
    }
}
