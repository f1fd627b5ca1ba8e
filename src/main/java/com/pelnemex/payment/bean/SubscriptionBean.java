package com.pelnemex.payment.bean;

/**
 * Reply of GET /users/{id}/subscription: the user's current Google subscription.
 */
public class SubscriptionBean {
    private int status;
    private String message;
    private SubscriptionData data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public SubscriptionData getData() {
        return data;
    }

    public static class SubscriptionData {
        private String sku;
        private String token;

        public String getSku() {
            return sku;
        }

        public String getToken() {
            return token;
        }
    }
}
