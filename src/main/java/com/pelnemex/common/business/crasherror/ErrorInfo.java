/*
 * Carries one crash report's fields and converts them to and from a flat JSON string; CrashHandler
 * fills every field except errorType and serializes it with errorToJson, while getError parses
 * such a string back. The JSON key for errorSavePath is "errorPath".
 */
package com.pelnemex.common.business.crasherror;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    private String errorType;
    private String errorInfo;
    private String errorPhone;
    private String errorTime;
    private String errorSavePath;

    /**
     * Returns the JSON text, or the initial empty result if any put throws.
     */
    public static String errorToJson(ErrorInfo info) {
        String result = "";

        JSONObject json = new JSONObject();
        try {
            json.put("errorTime", info.getErrorTime());
            json.put("errorPhone", info.getErrorPhone());
            json.put("errorType", info.getErrorType());
            json.put("errorPath", info.getErrorSavePath());
            json.put("errorInfo", info.getErrorInfo());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Null or empty input and malformed JSON give null; otherwise each field is set only when its
     * key text appears in the input, and absent ones stay null.
     */
    public static ErrorInfo getError(String str) {
        if (str == null || str.length() < 1) {
            return null;
        }
        ErrorInfo info = new ErrorInfo();

        JSONObject json;
        try {
            json = new JSONObject(str);
            // The contains checks test the raw text, not the parsed keys: if a name such as
            // errorType occurs only inside a value, getString throws for the absent key and the
            // whole parse returns null.
            if (str.contains("errorTime")) {
                String errorTime = json.getString("errorTime");
                info.setErrorTime(errorTime);
            }
            if (str.contains("errorInfo")) {
                String errorInfo = json.getString("errorInfo");
                info.setErrorInfo(errorInfo);
            }
            if (str.contains("errorPhone")) {
                String errorPhone = json.getString("errorPhone");
                info.setErrorPhone(errorPhone);
            }

            if (str.contains("errorType")) {
                String errorType = json.getString("errorType");
                info.setErrorType(errorType);
            }
            if (str.contains("errorPath")) {
                String errorPath = json.getString("errorPath");
                info.setErrorSavePath(errorPath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return info;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getErrorPhone() {
        return errorPhone;
    }

    public String getErrorSavePath() {
        return errorSavePath;
    }

    public String getErrorTime() {
        return errorTime;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setErrorPhone(String errorPhone) {
        this.errorPhone = errorPhone;
    }

    public void setErrorSavePath(String errorSavePath) {
        this.errorSavePath = errorSavePath;
    }

    public void setErrorTime(String errorTime) {
        this.errorTime = errorTime;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
