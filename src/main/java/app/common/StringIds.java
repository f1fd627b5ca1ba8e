package app.common;

import com.pelnemex.apowerwidgets.R;

/**
 * String resources used through this holder.
 */
public final class StringIds {
    public static final int titleText = R.string.ads_reward_tip_title;
    public static final int keepWatchText = R.string.ads_reward_tip_keep_watching;
    public static final int closeText = R.string.ads_reward_tip_close;
}
