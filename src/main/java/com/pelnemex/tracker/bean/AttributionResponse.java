/*
 * Response body for an attribution request, with status helpers and a DataBean that holds an id, a
 * result string and a numeric state.
 */
package com.pelnemex.tracker.bean;

import android.text.TextUtils;

public class AttributionResponse {

    public Integer status;
    public String message;
    public DataBean data;

    public boolean isRequestSuccess() {
        // Both status 1 and status 200 count as success.
        return status == 1 || status == 200;
    }

    public boolean isIdValid() {
        return data != null && data.isIdValid();
    }

    /**
     * 判断 result 是否有效
     */
    public boolean hasResult() {
        return !TextUtils.isEmpty(getResult());
    }

    /**
     * Returns null when data is absent, and getResult below does the same, so hasResult is false
     * in that case.
     */
    public String getId() {
        if (data == null) {
            return null;
        } else {
            return data.id;
        }
    }

    public String getResult() {
        if (data == null) {
            return null;
        } else {
            return data.result;
        }
    }

    public static class DataBean {

        public String id;
        public String result;
        /**
         * The -1 initializer is always overwritten by the only constructor.
         */
        public int state = -1;

        public DataBean(String id, String result, int state) {
            this.id = id;
            this.result = result;
            this.state = state;
        }

        public boolean isIdValid() {
            return !TextUtils.isEmpty(id);
        }

        /**
         * True when state is 1, or when result has the form "ads-...-flyer", e.g. "ads-42-flyer";
         * a null result with any other state gives false.
         */
        public boolean isAttributeSuccess() {
            if (isStateSuccess()) {
                return true;
            }
            if (result == null) {
                return false;
            }
            return result.startsWith("ads-") && result.endsWith("-flyer");
        }

        public boolean isStateSuccess() {
            return state == 1;
        }
    }
}
