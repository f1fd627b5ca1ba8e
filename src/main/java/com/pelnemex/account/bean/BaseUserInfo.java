/*
 * Carries an identity token, an API token and a nested BaseUser. The SerializedName keys tie each
 * field to a fixed JSON name for Gson, so renaming a field does not change the wire format.
 */
package com.pelnemex.account.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息
 */
public class BaseUserInfo implements Serializable {
    @SerializedName("identity_token")
    private String identity_token;
    @SerializedName("api_token")
    private String api_token;
    @SerializedName("user")
    private BaseUser user;

    public String getIdentity_token() {
        return identity_token;
    }

    public void setIdentity_token(String identity_token) {
        this.identity_token = identity_token;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // The user part is written as the text "null" when no user is set, so toString does not
        // throw on an empty user.
        return "BaseUserInfo{" +
                "identity_token='" + identity_token + '\'' +
                ", api_token='" + api_token + '\'' +
                ", user=" + (user == null ? "null" : user.toString()) +
                '}';
    }
}
