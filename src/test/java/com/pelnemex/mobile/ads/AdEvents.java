/*
 * Polls the server's record of /logstores/flyer/track requests for up to ten seconds, turning each
 * request's query into a decoded key-value map and leaving out events whose ad_action is pull. It
 * stops as soon as at least atLeast events have been seen.
 */
package com.pelnemex.mobile.ads;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The ad events TrackHelper sent to the stand-in's flyer logstore (slot pulls aside), as query maps. */
final class AdEvents {
    static List<Map<String, String>> received(StandInServer server, int atLeast) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        List<Map<String, String>> events = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            // The list is rebuilt from the full request log on every pass, so no event is counted
            // twice; on timeout the last, possibly shorter, list is returned and the caller's
            // assertions fail on it.
            events.clear();
            for (StandInServer.Hit hit : server.requests("/logstores/flyer/track")) {
                Map<String, String> q = new HashMap<>();
                for (String pair : hit.query.split("&")) {
                    int eq = pair.indexOf('=');
                    // eq > 0 skips pairs with no '=' or with an empty key, such as the single
                    // empty string that splitting an empty query gives.
                    if (eq > 0) {
                        q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                if (!"pull".equals(q.get("ad_action"))) {
                    events.add(q);
                }
            }
            if (events.size() >= atLeast) {
                break;
            }
            Thread.sleep(20);
        }
        return events;
    }
}
