/*
 * A serializable root bean for an ad configuration. It pairs an AppsBean, which holds four
 * separate app id strings, with a map from string keys to SlotInfo entries. Both fields stay null
 * until their setters run. hasSlotsInfo gives callers one check for a missing or empty map before
 * they look slots up.
 */
package com.pelnemex.mobile.ads.strategy.bean;

import java.io.Serializable;
import java.util.Map;

public class SlotsInfo implements Serializable {
    private static final long serialVersionUID = 1;
    private AppsBean apps;
    /**
     * This map is null until setSlots is called, and getSlots returns it as stored, so callers
     * should check hasSlotsInfo first.
     */
    private Map<String, SlotInfo> slots;

    /**
     * Holds four independent app id strings with plain getters and setters. No field is validated
     * or defaulted, so any of them may be null.
     */
    public static class AppsBean implements Serializable {
        private static final long serialVersionUID = 1;
        private String bdAdAppSid;
        private String ksAdAppSid;
        private String ttAdAppSid;
        private String unAdAppSid;

        public String getBdAdAppSid() {
            return this.bdAdAppSid;
        }

        public String getKsAdAppSid() {
            return this.ksAdAppSid;
        }

        public String getTtAdAppSid() {
            return this.ttAdAppSid;
        }

        public String getUnAdAppSid() {
            return this.unAdAppSid;
        }

        public void setBdAdAppSid(String str) {
            this.bdAdAppSid = str;
        }

        public void setKsAdAppSid(String str) {
            this.ksAdAppSid = str;
        }

        public void setTtAdAppSid(String str) {
            this.ttAdAppSid = str;
        }

        public void setUnAdAppSid(String str) {
            this.unAdAppSid = str;
        }
    }

    public AppsBean getApps() {
        return this.apps;
    }

    public Map<String, SlotInfo> getSlots() {
        return this.slots;
    }

    public void setApps(AppsBean appsBean) {
        this.apps = appsBean;
    }

    /**
     * This returns false for both a null map and an empty one. For example, a map with one entry
     * gives size 1 and returns true.
     */
    public boolean hasSlotsInfo() {
        Map<String, SlotInfo> map = this.slots;
        return map != null && map.size() > 0;
    }

    public void setSlots(Map<String, SlotInfo> map) {
        this.slots = map;
    }
}
