/*
 * Holds a list response's status, message and data, whose items field is the payload T; with no
 * setters or assignments here, a new instance has status 0 and null message and data.
 */
package com.pelnemex.api.bean;

/**
 * Envelope of the list calls: {status, message, data: {items}}.
 */
public class HttpResponse<T> {
    private int status;
    private String message;
    private Data<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private T items;

        public T getItems() {
            return items;
        }
    }
}
