/*
 * Holds the per-request ad context that the controller interfaces in this package receive as their
 * ADIntent argument: identifiers, an error code and message, and a request count. It is a plain
 * mutable bean with no validation or derived values. Every field starts null except sdkName, which
 * starts as "ADCDN", and request_times, which starts at 0. Each setter overwrites its field in
 * place, so an instance handed to a loader carries whatever was last set.
 */
package com.android.adcdn.sdk.kit.helper;

public class ADIntent {

    /**
     * Default label kept until setSdkName replaces it, so getSdkName returns non-null unless null
     * is set explicitly.
     */
    private String sdkName= "ADCDN";

    private String gameId;
    private String appId;
    private String source_id;
    private String requestId;
    private String adPlaceId;
    private String loadId;
    private String openadLive;
    private String scenes;
    private String style_id;
    private String adapter_id;
    private String developer_id;
    private String agent_id;
    private String controlId;
    private String ignore;
    /**
     * Error code and message are set independently, so one can be present while the other is still
     * null.
     */
    private String err_code;
    private String err_msg;
    /**
     * Primitive count, so it reads 0 rather than null before setRequest_times is called.
     */
    private int request_times;
    private String isNew;

    public int getRequest_times() {
        return request_times;
    }

    public void setRequest_times(int request_times) {
        this.request_times = request_times;
    }

    /**
     * Despite the is-prefix this returns the String field, so the result can be null and callers
     * must compare text rather than test a boolean.
     */
    public String isNew() {
        return isNew;
    }

    /**
     * Paired with isNew() above; the stored text is kept as given, with no conversion.
     */
    public void setNew(String aNew) {
        isNew = aNew;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getIgnore() {
        return ignore;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public String getDeveloper_id() {
        return developer_id;
    }

    public void setDeveloper_id(String developer_id) {
        this.developer_id = developer_id;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAdapter_id() {
        return adapter_id;
    }

    public void setAdapter_id(String adapter_id) {
        this.adapter_id = adapter_id;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getScenes() {
        return scenes;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public String getOpenadLive() {
        return openadLive;
    }

    public void setOpenadLive(String openadLive) {
        this.openadLive = openadLive;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

}
