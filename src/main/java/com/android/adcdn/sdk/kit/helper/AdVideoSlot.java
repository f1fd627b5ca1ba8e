/*
 * Describes a video ad request: code position ID, accepted image and express-view sizes, reward
 * name and amount, user ID, orientation, ad count and native ad type. The nested Builder collects
 * these values and build() copies them into a new slot. The slot itself exposes getters, plus
 * setters for adCount, map and nativeAdType only. Defaults differ by path: a built slot gets
 * adCount 1 and orientation 0 unless they are set, while new AdVideoSlot() leaves adCount 0 and
 * orientation 2. IADMobGenVideoAdController.loadAd takes a slot alongside an ADIntent.
 */
package com.android.adcdn.sdk.kit.helper;

import java.util.Map;

public class AdVideoSlot {

    /**
     * 广告代码位ID
     */
    private String codeId;

    /**
     * 自定义广告接受图片的宽度
     */
    private int imgAcceptedWidth;
    /**
     * 自定义广告接受图片的高度
     */
    private int imgAcceptedHeight;

    /**
     * 模板广告期望的宽高
     */
    private float expressViewAcceptedWidth;
    /**
     * Float, unlike the int image sizes, and set together with the width through
     * Builder.setExpressViewAcceptedSize.
     */
    private float expressViewAcceptedHeight;

    /**
     * 是否支持DeepLink
     */
    private boolean supportDeepLink;

    /**
     * 奖励名称
     */
    private String rewardName;
    /**
     * 奖励数量
     */
    private int rewardAmount;

    /**
     * 开发者扩展参数
     */
    private String mediaExtra;

    /**
     * 用来标注请求的用户：用户id等
     */
    private String userID;

    /**
     * 屏幕方向
     */
    private int orientation = 2;
    /**
     * 请求广告数量
     */
    private int adCount;
    /**
     * 扩展参数
     */
    private Map<String, Object> map;
    /**
     * Copied from the builder in build() and still changeable afterwards through setNativeAdType.
     */
    private int nativeAdType;

    /**
     * Leaves adCount 0 and orientation 2; Builder.build() calls this and then overwrites every
     * field it copies.
     */
    public AdVideoSlot() {

    }

    /**
     * @return 返回广告请求个数
     */
    public int getAdCount() {
        // A built slot returns 1 here unless Builder.setAdCount was called, because the builder
        // field starts at 1.
        return adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    /**
     * build() never copies a map, so a built slot returns null here until setMap is called.
     */
    public Map<String, Object> getMap() {
        return map;
    }

    public String getMediaExtra() {
        return mediaExtra;
    }

    /**
     * @return 返回广告类型
     */
    public int getNativeAdType() {
        return nativeAdType;
    }

    /**
     * @return 返回广告屏幕的方向
     */
    public int getOrientation() {
        // Returns 2 for a slot made with the public constructor and left unchanged. A slot from
        // Builder.build() holds the builder's value instead, which is 0 unless setOrientation was
        // called, because build() overwrites the field default.
        return orientation;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    /**
     * No range check: zero or negative counts are stored as given.
     */
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map are visible through
     * getMap.
     */
    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public void setNativeAdType(int nativeAdType) {
        this.nativeAdType = nativeAdType;
    }

    @Override
    public String toString() {
        // Labels fields with an m prefix that the fields themselves don't use, and leaves out map,
        // so two slots that differ only in extension parameters print the same.
        return "AdVideoSlot{" +
                "mCodeId='" + codeId + '\'' +
                ", mImgAcceptedWidth=" + imgAcceptedWidth +
                ", mImgAcceptedHeight=" + imgAcceptedHeight +
                ", mExpressViewAcceptedWidth=" + expressViewAcceptedWidth +
                ", mExpressViewAcceptedHeight=" + expressViewAcceptedHeight +
                ", mAdCount=" + adCount +
                ", mSupportDeepLink=" + supportDeepLink +
                ", mRewardName='" + rewardName + '\'' +
                ", mRewardAmount=" + rewardAmount +
                ", mMediaExtra='" + mediaExtra + '\'' +
                ", mUserID='" + userID + '\'' +
                ", mOrientation=" + orientation +
                ", mNativeAdType=" + nativeAdType +
                '}';
    }

    /**
     * AdVideoSlot 构建器
     */
    public static class Builder {
        /**
         * 广告代码位ID
         */
        private String codeId;

        /**
         * 自定义广告接受图片的宽度
         */
        private int imgAcceptedWidth;
        /**
         * 自定义广告接受图片的高度
         */
        private int imgAcceptedHeight;

        /**
         * 模板广告期望的宽高
         */
        private float expressViewAcceptedWidth;
        /**
         * Starts at 0f, as does the width, until setExpressViewAcceptedSize replaces both in one
         * call.
         */
        private float expressViewAcceptedHeight;

        /**
         * 是否支持DeepLink
         */
        private boolean supportDeepLink;


        /**
         * 奖励名称
         */
        private String rewardName;
        /**
         * 奖励数额
         */
        private int rewardAmount;

        /**
         * 开发者扩展参数
         */
        private String mediaExtra;

        /**
         * 用来标注请求的用户：用户id等
         */
        private String userID;

        /**
         * 屏幕方向
         */
        private int orientation ;
        /**
         * 请求广告数量
         */
        private int adCount = 1;

        /**
         * Starts at 0 and is copied into the slot by build().
         */
        private int nativeAdType;


        /**
         * 返回广告
         * @return 广告
         */
        public AdVideoSlot build() {
            // Each call returns a fresh slot, so the builder can be reused and later setter calls
            // don't alter slots that were already built.
            AdVideoSlot adSlot = new AdVideoSlot();
            adSlot.codeId = this.codeId;
            adSlot.adCount = this.adCount;
            adSlot.supportDeepLink = this.supportDeepLink;
            adSlot.imgAcceptedWidth = this.imgAcceptedWidth;
            adSlot.imgAcceptedHeight = this.imgAcceptedHeight;
            adSlot.expressViewAcceptedWidth = this.expressViewAcceptedWidth;
            adSlot.expressViewAcceptedHeight = this.expressViewAcceptedHeight;
            adSlot.rewardName = this.rewardName;
            adSlot.rewardAmount = this.rewardAmount;
            adSlot.mediaExtra = this.mediaExtra;
            adSlot.userID = this.userID;
            // Replaces the slot's default of 2 with the builder's orientation, which is 0 when
            // setOrientation was never called.
            adSlot.orientation = this.orientation;
            adSlot.nativeAdType = this.nativeAdType;

            return adSlot;
        }

        /**
         *
         * @param adCount 广告个数
         */
        public Builder setAdCount(int adCount) {
            // Replaces the default of 1; the value is not checked, so 0 or a negative count passes
            // through to the slot.
            this.adCount = adCount;
            return this;
        }


        /**
         * 设置广告代码位ID
         * @param codeId 广告代码位ID
         */
        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * 设置期望模板广告view的size
         *
         * @param expressViewWidth  宽
         * @param expressViewHeight 高
         */
        public Builder setExpressViewAcceptedSize(float expressViewWidth, float expressViewHeight) {
            // Both sizes are replaced in one call, so the width cannot be set alone.
            this.expressViewAcceptedWidth = expressViewWidth;
            this.expressViewAcceptedHeight = expressViewHeight;
            return this;
        }

        /**
         * 设置期望自定义渲染的大小
         *
         * @param width  期望图片的宽度
         * @param height 期望图片的高度
         */
        public Builder setImageAcceptedSize(int width, int height) {
            // Same pattern as the express size: width and height are always written together and
            // stored unchecked.
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }

        /**
         * 设置开发者扩展参数
         */
        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        /**
         * 设置广告类型
         */
        public Builder setNativeAdType(int nativeAdtype) {
            this.nativeAdType = nativeAdtype;
            return this;
        }

        /**
         * 设置屏幕方向
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Stored with no range check; like every setter here it returns the builder for chaining.
         */
        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /**
         * 设置激励的名称
         */
        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        /**
         * 是否支持DeepLink
         */
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        /**
         * 设置用户ID
         */
        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }
    }
}
