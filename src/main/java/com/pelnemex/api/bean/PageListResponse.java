/*
 * Holds status, message and the page object directly as data, with no items wrapper; nothing here
 * assigns the fields, so unset ones read as 0 or null.
 */
package com.pelnemex.api.bean;

/**
 * Envelope of the paged calls: {status, message, data: page}.
 */
public class PageListResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
