/*
 * Reads optional per-service URL overrides from test_config.properties in the app's "Config" files
 * directory into a single UrlPrefix. The load happens once, during class initialisation, so the
 * file is read only once per process and later edits need a restart. urlPrefix() returns that
 * shared instance, and callers such as AppConfig.getCommonHost treat an empty value as no
 * override. Each property key feeds exactly one UrlPrefix field.
 */
package com.pelnemex.common.business.cache;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.Configuration;
import com.pelnemex.common.storage.StoragePath;

import java.io.File;

public class CommonTestConfig {

    /**
     * Initialised on first use of the class, for example from AppConfig.getCommonHost. This calls
     * CommonApplication.getContext(), so that context must be available by then.
     */
    private static final UrlPrefix urlPrefix = loadTestConfig();

    private static UrlPrefix loadTestConfig(){
        UrlPrefix urlprefix = new UrlPrefix();
        try {
            // The path lookup sits inside the try, so a failure here yields an empty UrlPrefix
            // rather than a failed class initialisation.
            File file = new File(StoragePath.getIndividualFilesDirectory(CommonApplication.getContext(), "Config"), "test_config.properties");
            // With no file, or on any error, all URLs stay null, so callers must treat null
            // as "no override".
            if (file.exists()) {
                Configuration configuration = new Configuration(file.getAbsolutePath());
                String passportUrl = configuration.getValue("passport_api_url");
                String paymentUrl = configuration.getValue("payment_api_url");
                String vipUrl = configuration.getValue("vip_api_url");
                urlprefix.setPassportUrl(passportUrl);
                urlprefix.setPaymentUrl(paymentUrl);
                urlprefix.setVipUrl(vipUrl);
                urlprefix.setContentUrl(configuration.getValue("content_api_url"));
                urlprefix.setVipPullUrl(configuration.getValue("vip_pull_url"));
                urlprefix.setStoreProductsUrl(configuration.getValue("store_products_url"));
                urlprefix.setSupportUrl(configuration.getValue("support_api_url"));
                urlprefix.setIpUrl(configuration.getValue("ip_api_url"));
                urlprefix.setPublicIpUrl(configuration.getValue("public_ip_url"));
                urlprefix.setFlyerUrl(configuration.getValue("flyer_api_url"));
                urlprefix.setAttributionTrackUrl(configuration.getValue("attribution_track_url"));
                // This is the only key AppConfig reads from this file; a non-empty value replaces
                // both the debug and distribution choice of gateway.
                urlprefix.setGatewayUrl(configuration.getValue("gateway_url"));
                urlprefix.setTrackingUrl(configuration.getValue("tracking_api_url"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Never null, so callers can chain getters without a null check on the holder.
        return urlprefix;
    }

    public static UrlPrefix urlPrefix() {
        return urlPrefix;
    }

    /**
     * Mutable bag of URL strings shared through urlPrefix(). Any setter call changes what every
     * later caller sees.
     */
    public static class UrlPrefix{

        private String paymentUrl;

        private String vipUrl;

        private String passportUrl;

        private String contentUrl;

        private String vipPullUrl;

        private String storeProductsUrl;

        private String supportUrl;

        private String ipUrl;

        private String publicIpUrl;

        private String flyerUrl;

        private String attributionTrackUrl;

        private String gatewayUrl;

        private String trackingUrl;

        public String getPassportUrl() {
            return passportUrl;
        }

        public String getPaymentUrl() {
            return paymentUrl;
        }

        public String getVipUrl() {
            return vipUrl;
        }

        public void setPassportUrl(String passportUrl) {
            this.passportUrl = passportUrl;
        }

        public void setPaymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
        }

        public void setVipUrl(String vipUrl) {
            this.vipUrl = vipUrl;
        }
        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getVipPullUrl() {
            return vipPullUrl;
        }

        public void setVipPullUrl(String vipPullUrl) {
            this.vipPullUrl = vipPullUrl;
        }

        public String getStoreProductsUrl() {
            return storeProductsUrl;
        }

        public void setStoreProductsUrl(String storeProductsUrl) {
            this.storeProductsUrl = storeProductsUrl;
        }

        public String getSupportUrl() {
            return supportUrl;
        }

        public void setSupportUrl(String supportUrl) {
            this.supportUrl = supportUrl;
        }

        public String getIpUrl() {
            return ipUrl;
        }

        public void setIpUrl(String ipUrl) {
            this.ipUrl = ipUrl;
        }

        public String getPublicIpUrl() {
            return publicIpUrl;
        }

        public void setPublicIpUrl(String publicIpUrl) {
            this.publicIpUrl = publicIpUrl;
        }

        public String getFlyerUrl() {
            return flyerUrl;
        }

        public void setFlyerUrl(String flyerUrl) {
            this.flyerUrl = flyerUrl;
        }

        public String getAttributionTrackUrl() {
            return attributionTrackUrl;
        }

        public void setAttributionTrackUrl(String attributionTrackUrl) {
            this.attributionTrackUrl = attributionTrackUrl;
        }

        public String getGatewayUrl() {
            return gatewayUrl;
        }

        /**
         * AppConfig.getCommonHost re-reads this on each call, so setting it at runtime redirects
         * the next host lookup.
         */
        public void setGatewayUrl(String gatewayUrl) {
            this.gatewayUrl = gatewayUrl;
        }

        public String getTrackingUrl() {
            return trackingUrl;
        }

        public void setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }
    }

}
