/*
 * Holds a device id and an API token as a serializable pair with plain getters and setters;
 * nothing checks or derives either value.
 */
package com.pelnemex.account.bean;

import java.io.Serializable;

/**
 * 匿名用户信息
 */
public class AnonUser implements Serializable {

    private String device_id;
    private String api_token;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }
}
