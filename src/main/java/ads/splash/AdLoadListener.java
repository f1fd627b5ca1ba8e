/*
 * Callback reporting whether one ad load in a tracked sequence succeeded.
 */
package ads.splash;

import com.pelnemex.mobile.ads.track.TrackHelper;

public interface AdLoadListener {
    void onAdLoad(TrackHelper.AdLoadSeq sequence, boolean success);
}
