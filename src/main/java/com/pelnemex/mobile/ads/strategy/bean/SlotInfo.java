/*
 * A serializable bean for one ad unit. It holds an id, a description, a limit, a type and an
 * ordered list of PlatformsBean entries, each pairing a type code with a slot id. The four type
 * constants are compared with String.equals, both by the PlatformsBean type checks and by the
 * getFirst…SlotId lookups. The logic classes index into the platform list by position, so the
 * order of entries is significant.
 */
package com.pelnemex.mobile.ads.strategy.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SlotInfo implements Serializable {
    /**
     * Codes are matched exactly with equals, so a value such as "01" or " 1" matches none of the
     * four constants.
     */
    public static final String TYPE_TT = "1";
    public static final String TYPE_UN = "2";
    public static final String TYPE_BD = "3";
    public static final String TYPE_KS = "4";
    private static final long serialVersionUID = 1;
    private String adId;
    private String description;
    private int limit;
    /**
     * The logic classes walk this list by index as a waterfall, and getFirstSlotId returns the
     * earliest match, so reordering entries changes both results.
     */
    private List<PlatformsBean> platforms;
    private String type;

    public static class PlatformsBean implements Serializable {
        private static final long serialVersionUID = 1;
        private String slotid;
        private String type;

        public String getSlotid() {
            return this.slotid;
        }

        public String getType() {
            return this.type;
        }

        public void setSlotid(String str) {
            this.slotid = str;
        }

        public void setType(String str) {
            this.type = str;
        }

        /**
         * TYPE_TT.equals(null) is false, so an entry with a null type fails all four checks, and
         * the loaders skip it.
         */
        public boolean isTTAd() {
            return TYPE_TT.equals(this.type);
        }

        public boolean isBDAd() {
            return TYPE_BD.equals(this.type);
        }

        public boolean isUNAd() {
            return TYPE_UN.equals(this.type);
        }

        public boolean isKSAd() {
            return TYPE_KS.equals(this.type);
        }

        /**
         * This returns false for both a null slot id and an empty one.
         */
        public boolean isSlotIdValid() {
            return !TextUtils.isEmpty(this.slotid);
        }
    }

    public String getFirstTTSlotId() {
        return getFirstSlotId(TYPE_TT);
    }

    public String getFirstUNSlotId() {
        return getFirstSlotId(TYPE_UN);
    }

    public String getFirstBDSlotId() {
        return getFirstSlotId(TYPE_BD);
    }

    public String getFirstKSSlotId() {
        return getFirstSlotId(TYPE_KS);
    }

    /**
     * This scans the list in order and returns the slot id of the first entry whose type equals
     * str. It returns "" when the list or str is null, or when nothing matches. A match whose
     * slotid is null returns null, not "". For example, with [{"2","a"},{"1","b"},{"1","c"}],
     * asking for "1" returns "b".
     */
    private String getFirstSlotId(String str) {
        List<PlatformsBean> platforms = this.platforms;
        String str2 = "";
        if (!(platforms == null || str == null)) {
            for (PlatformsBean platformsBean : platforms) {
                if (str.equals(platformsBean.getType())) {
                    return platformsBean.getSlotid();
                }
            }
        }
        return str2;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getDescription() {
        return this.description;
    }

    public int getLimit() {
        return this.limit;
    }

    public List<PlatformsBean> getPlatforms() {
        return this.platforms;
    }

    public String getType() {
        return this.type;
    }

    public void setAdId(String str) {
        this.adId = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public void setPlatforms(List<PlatformsBean> list) {
        this.platforms = list;
    }

    public void setType(String str) {
        this.type = str;
    }
}
