/*
 * A flat, serializable copy of the signed-in user: the profile details that BaseUser nests in
 * UserProfile sit here as top-level fields next to the account fields, and created_at is not
 * carried. Every field is a String with a plain getter and setter, and a new User starts with all
 * of them null.
 */
package com.pelnemex.api.bean;

import java.io.Serializable;

/**
 * The signed-in user kept in UserInfo (filled by UserInfo.transform from the passport user).
 */
public class User implements Serializable {

    /**
     * Fixed at 1, so Java serialization keeps reading older stored copies after fields change:
     * fields added later read as null and removed ones are skipped.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These first eight fields mirror BaseUser's top-level fields, minus created_at.
     */
    private String user_id;
    private String email;
    private String telephone;
    private String nickname;
    private String avatar;
    private String country_code;
    private String language;
    private String last_login_time;
    /**
     * From here on the fields mirror BaseUser.UserProfile one to one.
     */
    private String first_name;
    private String last_name;
    private String gender;
    private String birthday;
    private String company;
    private String industry;
    private String position;
    private String education;
    private String address;
    private String city;
    private String postcode;
    private String country;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * last_login_time stays the string it was set to; no date parsing happens here.
     */
    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Prints four fields without quotes, so a null shows as the word null; the profile fields
        // are left out.
        return "User{user_id=" + user_id + ", email=" + email + ", telephone=" + telephone + ", nickname=" + nickname + "}";
    }
}
