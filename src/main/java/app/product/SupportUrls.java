/*
 * Picks the base URL for support requests. A non-empty override from CommonTestConfig wins;
 * otherwise the AppConfig debug flag chooses the development or the production gateway.
 */
package app.product;

import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.cache.CommonTestConfig;

public class SupportUrls {

    public static String getBaseUrl() {
        String baseUrl = CommonTestConfig.urlPrefix().getSupportUrl();
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        if (AppConfig.meta().isDebug()) {
            baseUrl = "https://devgw.sample.example/base/support";
        } else {
            baseUrl = "https://gw.sample.example/base/support";
        }
        return baseUrl;
    }
}
