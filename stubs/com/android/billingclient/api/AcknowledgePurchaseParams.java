// Stand-in for Google Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams (called members only).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * This returns even when no token was set, whereas Play Billing's build() throws then.
         */
        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
