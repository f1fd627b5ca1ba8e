package com.android.adcdn.sdk.kit.helper;

/**
 * Read-only apart from setFlowAdType. The id getters give one id per ad format: banner, splash,
 * insert and native.
 */
public interface IADMobGenConfiguration {

    /**
     * sdk name flag
     */
    String getSdkName();

    /**
     * getTurn
     */
    int getTurn();

    /**
     * set adType
     *
     * @param adType
     */
    void setFlowAdType(int adType);

    /**
     * get application id
     */
    String getAppId();


    /**
     * get bannerId
     */

    String getBannerId();

    /**
     * get splash id
     */
    String getSplashId();


    String getInsertId();
    String getNativeId();
}
