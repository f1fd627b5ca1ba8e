/*
 * Carries the failed response's status code next to its message, so handlers can branch on
 * getStatus; toString prints both instead of the default class name and message.
 */
package com.pelnemex.api.http;

/**
 * A response whose status is not 200.
 */
public class ApiException extends Exception {
    private final int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ApiException{status=" + status + ", message=" + getMessage() + "}";
    }
}
