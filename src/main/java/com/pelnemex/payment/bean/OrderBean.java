package com.pelnemex.payment.bean;

/**
 * Reply of GET /transactions/{id}: one order and its state.
 */
public class OrderBean {
    private int status;
    private String message;
    private TransactionResult.DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public TransactionResult.DataBean getData() {
        return data;
    }
}
