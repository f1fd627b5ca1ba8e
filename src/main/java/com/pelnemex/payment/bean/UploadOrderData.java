package com.pelnemex.payment.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A Google Play purchase whose upload to the order server failed, kept to be sent again.
 */
public class UploadOrderData implements Serializable {
    private final String userId;
    private final String purchaseToken;
    private final String orderId;
    private final String orderJson;

    public UploadOrderData(String userId, String purchaseToken, String orderId, String orderJson) {
        this.userId = userId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.orderJson = orderJson;
    }

    public String getUserId() {
        return userId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderJson() {
        return orderJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadOrderData)) {
            return false;
        }
        UploadOrderData that = (UploadOrderData) o;
        return Objects.equals(userId, that.userId) && Objects.equals(purchaseToken, that.purchaseToken)
                && Objects.equals(orderId, that.orderId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, purchaseToken, orderId);
    }
}
