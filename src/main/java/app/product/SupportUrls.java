package app.product;

import com.pelnemex.common.business.api.AppConfig;

public class SupportUrls {

    public static String getBaseUrl() {
        String baseUrl;
        if (AppConfig.meta().isDebug()) {
            baseUrl = "https://devgw.sample.example/base/support";
        } else {
            baseUrl = "https://gw.sample.example/base/support";
        }
        return baseUrl;
    }
}
