/*
 * Holds one membership license record. It keeps license and period type strings, an expiry time as
 * a string plus two long time values, and a series of int counts and flags. Each field is read and
 * written through a plain accessor with no checks. The five string constants give named period
 * labels, and nothing in this class reads them. getPeriodType returns its second argument
 * unchanged and does not use the Context.
 */
package com.pelnemex.api.bean;

import android.content.Context;

import java.io.Serializable;

public class VipInfo implements Serializable {
    /**
     * Nothing here checks period_type against these labels, so any string can be stored in it.
     */
    public static final String LIFETIME = "lifetime";
    public static final String YEARLY = "yearly";
    public static final String QUARTERLY = "quarterly";
    public static final String MONTHLY = "monthly";
    public static final String DAILY = "daily";

    private String license_type;
    private String period_type;
    /**
     * expire_time and expired_at are kept separately with no conversion between them, so setting
     * one does not update the other.
     */
    private String expire_time;
    private int will_expire;
    private long begin_activated_time;
    private long expired_at;
    /**
     * Stored as given and not computed from expired_at or any other field.
     */
    private int remain_days;
    private int is_lifetime;
    private int durations;
    private int is_activated;
    private int has_buy_extend;
    private int allowed_device_count;
    private int has_present;

    public int getAllowed_device_count() {
        return allowed_device_count;
    }

    public long getBegin_activated_time() {
        return begin_activated_time;
    }

    public int getDurations() {
        return durations;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public long getExpired_at() {
        return expired_at;
    }

    public int getHas_buy_extend() {
        return has_buy_extend;
    }

    public int getHas_present() {
        return has_present;
    }

    public int getIs_activated() {
        return is_activated;
    }

    public int getIs_lifetime() {
        return is_lifetime;
    }

    public String getLicense_type() {
        return license_type;
    }

    public String getPeriod_type() {
        return period_type;
    }

    public int getRemain_days() {
        return remain_days;
    }

    public int getWill_expire() {
        return will_expire;
    }

    public void setAllowed_device_count(int allowed_device_count) {
        this.allowed_device_count = allowed_device_count;
    }

    public void setBegin_activated_time(long begin_activated_time) {
        this.begin_activated_time = begin_activated_time;
    }

    public void setDurations(int durations) {
        this.durations = durations;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setExpired_at(long expired_at) {
        this.expired_at = expired_at;
    }

    public void setHas_buy_extend(int has_buy_extend) {
        this.has_buy_extend = has_buy_extend;
    }

    public void setHas_present(int has_present) {
        this.has_present = has_present;
    }

    public void setIs_activated(int is_activated) {
        this.is_activated = is_activated;
    }

    public void setIs_lifetime(int is_lifetime) {
        this.is_lifetime = is_lifetime;
    }

    public void setLicense_type(String license_type) {
        this.license_type = license_type;
    }

    public void setPeriod_type(String period_type) {
        this.period_type = period_type;
    }

    public void setRemain_days(int remain_days) {
        this.remain_days = remain_days;
    }

    public void setWill_expire(int will_expire) {
        this.will_expire = will_expire;
    }

    /**
     * Returns periodTime unchanged and never reads sContext, so "yearly" comes back as "yearly"
     * and a null comes back as null.
     */
    public static String getPeriodType(Context sContext, String periodTime) {
        return periodTime;
    }
}
