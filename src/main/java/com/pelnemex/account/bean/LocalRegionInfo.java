/*
 * Holds a region's geoname_id, iso_code and a map of names with accessors, plus a public cacheTime
 * field that callers read and write directly.
 */
package com.pelnemex.account.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 本地区域信息
 */
public class LocalRegionInfo implements Serializable {
    /**
     * 缓存时间
     */
    public long cacheTime;
    private long geoname_id;
    private String iso_code;
    private Map<String, String> names;

    public long getGeoname_id() {
        return geoname_id;
    }

    public void setGeoname_id(long geoname_id) {
        this.geoname_id = geoname_id;
    }

    public String getIso_code() {
        return iso_code;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    public Map<String, String> getNames() {
        return names;
    }

    /**
     * The map reference is stored as passed, so later changes to the caller's map show through
     * here.
     */
    public void setNames(Map<String, String> names) {
        this.names = names;
    }
}
