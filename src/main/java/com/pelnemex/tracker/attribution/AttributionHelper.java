package com.pelnemex.tracker.attribution;

import android.content.Context;

import com.pelnemex.tracker.bean.AttributionResponse;
import com.pelnemex.tracker.myflyer.MyFlyerHelper;

/**
 * Second channel lookup when AppsFlyer gives none: the channel MyFlyer's self attribution
 * returned, or null when it has not succeeded.
 */
public class AttributionHelper {
    private static final AttributionHelper INSTANCE = new AttributionHelper();

    public interface AttributionCallback {
        void onAttribution(String channel);
    }

    public static AttributionHelper getInstance() {
        return INSTANCE;
    }

    public void fetchAttribution(Context context, AttributionCallback callback) {
        AttributionResponse.DataBean data = MyFlyerHelper.getInstance().getAttributionData();
        String channel = data != null && data.isAttributeSuccess() ? data.result : null;
        if (callback != null) {
            callback.onAttribution(channel);
        }
    }
}
