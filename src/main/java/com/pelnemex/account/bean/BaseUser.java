/*
 * Holds the passport user as Gson reads it: each @SerializedName equals its own field name, so
 * JSON keys map one to one, and the nested profile object becomes a UserProfile. Every value
 * except profile is kept as the raw string. Both this class and UserProfile are Serializable, so a
 * BaseUser is written out as a whole. With no serialVersionUID declared, Java derives one from the
 * class shape, so adding or removing a field makes earlier serialized copies unreadable.
 */
package com.pelnemex.account.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The passport's user object ("user" of a login answer, or the whole answer of a bind).
 */
public class BaseUser implements Serializable {
    /**
     * The annotations repeat the field names; renaming a field keeps the JSON mapping only while
     * its annotation still names the old key.
     */
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("email")
    private String email;
    @SerializedName("telephone")
    private String telephone;
    /**
     * created_at and last_login_time stay strings exactly as sent; nothing here parses them into
     * dates.
     */
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("last_login_time")
    private String last_login_time;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("country_code")
    private String country_code;
    @SerializedName("language")
    private String language;
    /**
     * Serialization writes this object too, which is why UserProfile has to stay Serializable;
     * otherwise writing a BaseUser with a non-null profile throws NotSerializableException.
     */
    @SerializedName("profile")
    private UserProfile profile;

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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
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
     * The accessors are named getUserProfile and setUserProfile while the JSON key and field are
     * profile; Gson reads fields, so these names do not affect parsing.
     */
    public UserProfile getUserProfile() {
        return profile;
    }

    /**
     * Setting null drops the profile; toString is unaffected because it does not print the
     * profile.
     */
    public void setUserProfile(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        // Prints only user_id, email and telephone; nickname, avatar, the times and the profile
        // are left out of logs.
        return "BaseUser{user_id='" + user_id + "', email='" + email + "', telephone='" + telephone + "'}";
    }

    /**
     * The user's profile details.
     */
    public static class UserProfile implements Serializable {
        /**
         * All twelve profile values are strings, birthday and gender included, so no format is
         * checked when they are read.
         */
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("last_name")
        private String last_name;
        @SerializedName("gender")
        private String gender;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("company")
        private String company;
        @SerializedName("industry")
        private String industry;
        @SerializedName("position")
        private String position;
        @SerializedName("education")
        private String education;
        @SerializedName("address")
        private String address;
        @SerializedName("city")
        private String city;
        @SerializedName("postcode")
        private String postcode;
        @SerializedName("country")
        private String country;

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
    }
}
