/*
 * Receives the app type once attribution has replaced it.
 */
package com.pelnemex.common.business.flyer;

public interface FlyerCallback {
    void onAttributionFinish(String flyerChannel);
}
