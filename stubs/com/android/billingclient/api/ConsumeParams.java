// Stand-in for Google Play Billing's com.android.billingclient.api.ConsumeParams (called members only).
package com.android.billingclient.api;

public class ConsumeParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * This returns even when no token was set, whereas Play Billing's build() throws then.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
