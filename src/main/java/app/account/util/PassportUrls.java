/*
 * Builds bearer header values and chooses the passport service base URL for the current
 * environment.
 */
package app.account.util;

import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.cache.CommonTestConfig;

import prinotia.EnvConfig;

public class PassportUrls {



    /**
     * The token is concatenated as is, so a null token yields "Bearer null".
     */
    public static String bearerToken(String token) {
        return "Bearer " + token;
    }


    /**
     * Priority order: a non-empty CommonTestConfig prefix wins, then the test-mode URL, then the
     * mainland URL when the distribution is mainland, and otherwise the default gateway.
     */
    public static String getPassportUrl2() {
        String urlPrefix = CommonTestConfig.urlPrefix().getPassportUrl();
        if (!TextUtils.isEmpty(urlPrefix)) {
            return urlPrefix;
        }
        if (EnvConfig.getInstance().isTestMode()) {
            return "https://devgw.service.example/base/passport";
        }
        if (AppConfig.distribution().isMainland()) {
            return "https://mainland.service.example/base/passport";
        }
        return "https://gw.service.example/base/passport";
    }
}
