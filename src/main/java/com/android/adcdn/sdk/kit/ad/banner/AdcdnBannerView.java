/*
 * A banner ad view that defers its load until at least half of it is on screen. It is built with
 * an Activity and a code id, and it passes the banner type code to BaseBannerView. onScrollChanged
 * checks visibility at most once per 100 ms, then calls loadAd once and unregisters itself from
 * the ViewTreeObserver. Size and refresh values are only stored here for other code to read.
 * destroy clears the listener and scroll registration before BaseBannerView tears down.
 */
package com.android.adcdn.sdk.kit.ad.banner;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.android.adcdn.sdk.kit.ad.constant.ADMobGenAdType;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnBannerAdListener;
import com.android.adcdn.sdk.kit.widget.BaseBannerView;

/**
 * 横幅广告
 */
public final class AdcdnBannerView extends BaseBannerView<AdcdnBannerAdListener, AdcdnBannerView> implements
		ViewTreeObserver.OnScrollChangedListener {

	/**
	 * Same value as the codeId given to the base constructor, kept for getAdId.
	 */
	private String adId;

	public AdcdnBannerView(Activity context, String codeId) {
		super(context, ADMobGenAdType.TYPE_BANNER, codeId);
		adId = codeId;

		// 50 dp in pixels, e.g. density 2.0 gives a 100 px minimum height.
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	private int height;
	private int width;

	/**
	 * 宽高均不能为负数，否则忽略
	 */
	public void setADSize(int width, int height) {
		// Rejects the whole pair if either value is negative, so the old width and height both
		// stay; zero is accepted.
		if (width < 0 || height < 0) {
			return;
		}
		this.height = height;
		this.width = width;
	}

	public int getTTheight() {
		return height;
	}

	public int getTTwidth() {
		return width;
	}

	private int refresh;

	public void setRefreshTime(int time) {
		this.refresh = time;
	}

	public int getRefresh() {
		return refresh;
	}

	@Override
	public final Activity getActivity() {
		return super.getActivity();
	}

	@Override
	public final AdcdnBannerView getParam() {
		return this;
	}

	@Override
	public AdcdnBannerAdListener getListener() {
		return super.getListener();
	}

	@Override
	public void setListener(AdcdnBannerAdListener l) {
		super.setListener(l);
	}

	@Override
	public final boolean isDestroy() {
		return super.isDestroy();
	}

	@Override
	public void destroy() {
		// Clearing the listener first means no callback reaches the caller while the base class
		// tears down.
		setListener(null);
		removeListener();
		super.destroy();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//默认 为match_parent
		setMeasuredDimension(RelativeLayout.getDefaultSize(0, widthMeasureSpec),
				RelativeLayout.getDefaultSize(0, heightMeasureSpec));

		// Width is forced to EXACTLY at the parent-given size, while height keeps the caller's
		// spec.
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY), heightMeasureSpec);
	}

	public String getAdId() {
		return adId;
	}

	@Override
	public void onScrollChanged() {
		onLocalVisible(true);
	}

	private long mTimes;
	private Rect rect = new Rect();

	/**
	 * Loads only when the top-left corner is on screen and half of each side shows. For example,
	 * width 600, height 150 and visible rect (0,0,320,80) gives 320 ≥ 300 and 80 ≥ 75, so the ad
	 * loads.
	 */
	private void onLocalVisible(boolean scroll) {
		if (isDestroy()) return;

		//限制事件频率
		long times = System.currentTimeMillis();
		// Scroll events less than 100 ms after the last accepted check are dropped.
		if (times - mTimes < 100 && scroll)
			return;

		mTimes = times;

		rect.set(0, 0, 0, 0);

		getLocalVisibleRect(rect);

		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();

		//条件不足 不满足显示条件
		if (width <= 0 || height <= 0)
			return;

		final int remove_w = rect.right;
		final int out_w = rect.left;
		final int remove_h = rect.bottom;
		final int out_h = rect.top;

		// 至少一半可见时才加载广告
		if (out_w == 0 && remove_w - out_w >= width / 2 && out_h == 0 && remove_h - out_h >= height / 2) {
			// Unregistering before loading keeps later scrolls from starting a second load.
			removeListener();
			super.loadAd();
		}
	}

	private void removeListener() {
		if (null == getViewTreeObserver()) return;

		getViewTreeObserver().removeOnScrollChangedListener(this);
	}
}
