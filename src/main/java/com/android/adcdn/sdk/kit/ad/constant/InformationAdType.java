package com.android.adcdn.sdk.kit.ad.constant;

/**
 * 自定义信息流 广告模板
 */
public class InformationAdType {
	/**
	 * 普通类型
	 */
	public static final int NORMAL = 0;
	/**
	 * 图片在底部
	 */
	public static final int BOTTOM_IMAGE = 1;
	/**
	 * 图片在左边
	 */
	public static final int LEFT_IMAGE = 3;
	/**
	 * 图片在右边
	 */
	public static final int RIGHT_IMAGE = 4;
	/**
	 * 图片垂直放置
	 */
	public static final int VERTICALPICFLOW = 5;

	/**
	 * 仅图片
	 */
	public static final int ONLY_IMAGE = 6;
}
