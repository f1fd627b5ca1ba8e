// Stand-in for the Baidu mobads SDK's com.baidu.mobads.SplashLpCloseListener.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onAdFailed(String reason);

    void onADLoaded();

    void onAdClick();

    void onAdDismissed();

    void onAdPresent();

    void onLpClosed();
}
