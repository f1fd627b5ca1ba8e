/*
 * Returns the store-products endpoint, preferring a non-empty CommonTestConfig override over the
 * built-in gateway URL.
 */
package app.vip.api;

import android.text.TextUtils;

import com.pelnemex.common.business.cache.CommonTestConfig;

public class StoreProductsUrl {

    public static String getStoreProductsUrl(){
        String storeProductsUrl = CommonTestConfig.urlPrefix().getStoreProductsUrl();
        if (!TextUtils.isEmpty(storeProductsUrl)) {
            return storeProductsUrl;
        }
        return "https://gw.service.example/base/payment/products/442/store-products";
    }

}
