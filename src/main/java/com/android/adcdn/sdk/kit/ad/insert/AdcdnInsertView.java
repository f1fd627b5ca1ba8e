/*
 * An insert (interstitial) ad view built on BaseBannerView with the insert type code. It loads as
 * soon as loadAd or show is called, with no visibility check. It stores an express width and
 * height for other code to read. destroy clears the listener and the base state, then removes
 * child views.
 */
package com.android.adcdn.sdk.kit.ad.insert;

import android.app.Activity;

import com.android.adcdn.sdk.kit.ad.constant.ADMobGenAdType;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnInsertitailAdListener;
import com.android.adcdn.sdk.kit.widget.BaseBannerView;

public class AdcdnInsertView extends BaseBannerView<AdcdnInsertitailAdListener, AdcdnInsertView> {
	@Override
	public Activity getActivity() {
		return super.getActivity();
	}
	private String adId;
	/**
	 * The codeId is passed to the base class and also kept locally for getAdId.
	 */
	public AdcdnInsertView(Activity context, String codeId) {
		super(context, ADMobGenAdType.TYPE_INSERT, codeId);
		adId = codeId;
	}

	@Override
	public AdcdnInsertitailAdListener getListener() {
		return super.getListener();
	}
	@Override
	public void setListener(AdcdnInsertitailAdListener l) {
		super.setListener(l);
	}
	@Override
	public boolean isDestroy() {
		return super.isDestroy();
	}
	/**
	 * Listener is cleared first so no callback fires during teardown; child views are removed
	 * after the base class is destroyed.
	 */
	@Override
	public void destroy() {
		setListener(null);
		super.destroy();
        removeAllViews();
	}

	@Override
	public void loadAd() {
		super.loadAd();
	}

	/**
	 * 设置 插屏广告 - 尺寸大小
	 */
	public void setExpressViewSize(float width, float height) {
		this.expressViewWidth = width;
		this.expressViewHeight = height;
	}

	/**
	 * 得到插屏广告的宽度
	 */
	public float getExpressViewWidth() {
		return expressViewWidth;
	}

	/**
	 * 得到插屏广告的高度
	 */
	public float getExpressViewHeight() {
		return expressViewHeight;
	}

	/**
	 * 显示广告
	 */
	public void show() {
		super.loadAd();
	}


	/**
	 * Both stay 0 until setExpressViewSize is called.
	 */
	private float expressViewWidth;
	private float expressViewHeight;

	public String getAdId() {
		return adId;
	}

	@Override
	public AdcdnInsertView getParam() {
		return this;
	}
}
