package com.pelnemex.tracker.oaid;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Reads the device's OAID through the MSA OAID SDK. That SDK is not part of this build, so no
 * identifier can be read and getInfo answers null.
 */
public class OaidClient {
    private final Context context;
    private final long timeout;
    private final TimeUnit timeUnit;

    public OaidClient(Context context, long timeout, TimeUnit timeUnit) {
        this.context = context;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    public OaidInfo getInfo() {
        return null;
    }

    public static class OaidInfo {
        private final String oaid;

        public OaidInfo(String oaid) {
            this.oaid = oaid;
        }

        public String getOaid() {
            return oaid;
        }
    }
}
