/*
 * Loads the ad slot configuration for the ads tests. pull hands DATA to the server, asks
 * AdsSlotHelper to load the slots and blocks until the callback runs. The wait ends whether the
 * callback reports success or not, because done is set for both.
 */
package com.pelnemex.mobile.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.slot.AdsSlotHelper;
import standin.StandIn;
import standin.StandInServer;

/** Serves the slot config from the flyer stand-in and waits until AdsSlotManager holds it. */
final class AdSlots {
    /**
     * Slot 10044 is the splash slot and 10045 the reward video slot; each lists four platforms,
     * types 1 to 4, in the order SplashAdRotationTest expects them to be tried.
     */
    static final String DATA = "{\"apps\":{\"1\":\"5000001\",\"2\":\"1100000001\",\"3\":\"a1b2c3d4\",\"4\":\"500000001\"},\"slots\":{\"10044\":{\"description\":\"splash\",\"limit\":0,\"type\":\"1\",\"platforms\":[{\"slotid\":\"887000001\",\"type\":\"1\"},{\"slotid\":\"4000000000000001\",\"type\":\"2\"},{\"slotid\":\"7000001\",\"type\":\"3\"},{\"slotid\":\"5000000001\",\"type\":\"4\"}]},\"10045\":{\"description\":\"reward video\",\"limit\":0,\"type\":\"2\",\"platforms\":[{\"slotid\":\"945000001\",\"type\":\"1\"},{\"slotid\":\"8000000000000001\",\"type\":\"2\"},{\"slotid\":\"7000002\",\"type\":\"3\"},{\"slotid\":\"5000000002\",\"type\":\"4\"}]}}}";

    static void pull(StandInServer server) throws Exception {
        server.setAdSlots(DATA);
        AtomicBoolean done = new AtomicBoolean();
        AdsSlotHelper.asyncLoadSlotsInfo(ok -> done.set(true));
        StandIn.await(done::get);
    }
}
