/*
 * Single-method hook for running a deferred action.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public interface AdcdnCallback {
	
	/**
	 * 执行回调方法
	 */
	void callback();
}
