// Stand-in for the Tencent GDT ad SDK's com.qq.e.comm.util.VideoAdValidity.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("valid"), OVERDUE("overdue"), SHOWED("showed"), NONE_CACHE("none cache");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
