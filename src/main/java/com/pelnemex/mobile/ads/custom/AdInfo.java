package com.pelnemex.mobile.ads.custom;

/**
 * Timing of the overlay ActivityAdHook puts on a reward ad page: the whole record in seconds and
 * the seconds after which the reward is earned.
 */
public class AdInfo {
    private final int duration;
    private final int rewardTime;

    public AdInfo(int duration, int rewardTime) {
        this.duration = duration;
        this.rewardTime = rewardTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getRewardTime() {
        return rewardTime;
    }
}
