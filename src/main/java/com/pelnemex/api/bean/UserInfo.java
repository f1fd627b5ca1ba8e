/*
 * Builds a serializable user record from a JSON string. parse2Bean parses the string with fastjson
 * into a BaseUserInfo, then transform copies the two tokens and the nested user and profile fields
 * into a new UserInfo and User. addLicenseInfo edits original_data as JSON by merging in a
 * license_info object. getShowName picks a display label from the user's contact fields.
 * as_api_token and original_data are set only through their setters, and original_data can also
 * change through addLicenseInfo.
 */
package com.pelnemex.api.bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.pelnemex.account.bean.BaseUser;
import com.pelnemex.account.bean.BaseUserInfo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户信息类，包含安卓用户信息和api_token等令牌信息
 */
public class UserInfo implements Serializable {

    /**
     * Java serialization checks this value against the one in the stream, so keeping it fixed at 1
     * lets previously saved records load after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    // 全局用户信息
    private String api_token;
    private String as_api_token;
    private String identity_token;

    //查询返回接口数据
    private String original_data;

    //安卓用户信息
    private User user;

    /**
     * Leaves every field null; transform relies on this and fills the fields in through the
     * setters.
     */
    public UserInfo() {
    }

    /**
     * Returns null for null or empty input and for any exception during parsing or conversion,
     * after printing the stack trace, so callers must check for null.
     */
    public static UserInfo parse2Bean(String moduleInfo) {
        if (TextUtils.isEmpty(moduleInfo)) {
            return null;
        }
        try {
            BaseUserInfo baseUserInfo = JSON.parseObject(moduleInfo, BaseUserInfo.class);
            // Both log calls invoke toString on the parsed objects, so if parseObject yields null
            // the first call throws and the catch returns null.
            Log.i("UserInfo", baseUserInfo.toString());
            UserInfo userInfo = UserInfo.transform(baseUserInfo);
            Log.d("UserInfo", userInfo.toString());
            return userInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * copy must be non-null, since its getters run before any check. The result always carries a
     * non-null User, even when copy has no user, in which case every user field stays null.
     */
    public static UserInfo transform(BaseUserInfo copy) {
        UserInfo dest = new UserInfo();
        dest.setApi_token(copy.getApi_token());
        dest.setIdentity_token(copy.getIdentity_token());
        User destUser = new User();
        BaseUser bUser = copy.getUser();
        if (bUser != null) {
            // String.valueOf turns whatever getUser_id returns into its string form for the
            // String-typed user_id.
            destUser.setUser_id(String.valueOf(bUser.getUser_id()));
            destUser.setNickname(bUser.getNickname());
            destUser.setAvatar(bUser.getAvatar());
            destUser.setCountry_code(bUser.getCountry_code());
            destUser.setTelephone(bUser.getTelephone());
            destUser.setLanguage(bUser.getLanguage());
            destUser.setEmail(bUser.getEmail());
            destUser.setLast_login_time(bUser.getLast_login_time());
            // Profile fields are copied only when a profile exists; otherwise names, gender,
            // birthday, work and address fields stay null.
            BaseUser.UserProfile userProfile = bUser.getUserProfile();
            if (userProfile != null) {
                destUser.setFirst_name(userProfile.getFirst_name());
                destUser.setLast_name(userProfile.getLast_name());
                destUser.setGender(userProfile.getGender());
                destUser.setBirthday(userProfile.getBirthday());
                destUser.setCompany(userProfile.getCompany());
                destUser.setIndustry(userProfile.getIndustry());
                destUser.setPosition(userProfile.getPosition());
                destUser.setEducation(userProfile.getEducation());
                destUser.setAddress(userProfile.getAddress());
                destUser.setCity(userProfile.getCity());
                destUser.setPostcode(userProfile.getPostcode());
                destUser.setCountry(userProfile.getCountry());
            }
        }
        dest.setUser(destUser);
        return dest;
    }

    /**
     * Both strings must parse as JSON objects. If original_data is null or either string is not an
     * object, the exception is printed and original_data is left unchanged.
     */
    public void addLicenseInfo(String license_info) {
        try {
            JSONObject o = new JSONObject(original_data);
            // putOpt replaces any existing license_info key. For example, original_data {"a":1}
            // with license_info {"b":2} becomes {"a":1,"license_info":{"b":2}}.
            o.putOpt("license_info", new JSONObject(license_info));
            setOriginal_data(o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getApi_token() {
        return api_token;
    }

    public String getAs_api_token() {
        return as_api_token;
    }

    public String getIdentity_token() {
        return identity_token;
    }

    public String getOriginal_data() {
        return original_data;
    }

    /**
     * Checks email, then telephone, then nickname, and returns the first one that is not empty. If
     * email is empty and telephone is set, the telephone comes back; with no user or all three
     * empty the result is "".
     */
    public String getShowName() {
        if (null != user) {
            String email = user.getEmail();
            if (!TextUtils.isEmpty(email)) {
                return email;
            }
            String telephone = user.getTelephone();
            if (!TextUtils.isEmpty(telephone)) {
                return telephone;
            }
            String nickname = user.getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                return nickname;
            }
        }
        return "";
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the same User object as getUser.
     */
    public User getUserInfo() {
        return user;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setAs_api_token(String as_api_token) {
        this.as_api_token = as_api_token;
    }

    public void setIdentity_token(String identity_token) {
        this.identity_token = identity_token;
    }

    public void setOriginal_data(String original_data) {
        this.original_data = original_data;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
