/*
 * Holds a status, a message and a data payload that carries a product id, a count and a list of
 * switch entries. Callers reach an entry through getSplashSwitch or getSaveRewardSwitch, which
 * scan that list for a fixed switch_id. They return null when data, the list or a match is
 * missing, so callers must null-check the result. Each entry carries two flags and an
 * advertisement code, which its is...Ad methods test against fixed strings. All three classes
 * implement Serializable and declare serialVersionUID 1, so stored instances stay readable while
 * the fields stay compatible.
 */
package com.pelnemex.baselib.ads.bean;

import com.pelnemex.baselib.ads.bean.SwitchInfo.DataBean.SwitchValueBean;

import java.io.Serializable;
import java.util.List;

public class SwitchInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int status;
    public String message;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the first entry whose switch_id is "1", or null if no entry has that id.
     */
    public SwitchValueBean getSplashSwitch() {
        return getSwitch("1");
    }

    /**
     * Same lookup as getSplashSwitch, but for switch_id "2".
     */
    public SwitchValueBean getSaveRewardSwitch() {
        return getSwitch("2");
    }

    private SwitchValueBean getSwitch(int index) {
        if (data != null && data.switch_value != null && data.switch_value.size() > index) {
            return data.switch_value.get(index);
        }
        return null;
    }

    /**
     * This is a linear scan that stops at the first match, so with duplicate ids the earlier entry
     * wins. An entry whose switch_id is null never matches, because equals is called on the
     * argument rather than on the entry's field.
     */
    private SwitchValueBean getSwitch(String switch_id) {
        if (switch_id != null && data != null && data.switch_value != null) {
            for (SwitchValueBean bean : data.switch_value) {
                if (switch_id.equals(bean.switch_id)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static class DataBean implements Serializable{
        private static final long serialVersionUID = 1L;
        public int product_id;
        /**
         * Neither lookup reads this count; both walk switch_value itself, so a mismatch between
         * the two never affects which entry is found.
         */
        public int switch_num;
        public List<SwitchValueBean> switch_value;

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getSwitch_num() {
            return switch_num;
        }

        public void setSwitch_num(int switch_num) {
            this.switch_num = switch_num;
        }

        public List<SwitchValueBean> getSwitch_value() {
            return switch_value;
        }

        public void setSwitch_value(List<SwitchValueBean> switch_value) {
            this.switch_value = switch_value;
        }

        public static class SwitchValueBean implements Serializable{
            private static final long serialVersionUID = 1L;
            public String switch_id;
            public String switch_name;
            public boolean has_ads;
            public boolean can_skip;
            /**
             * The is...Ad methods call equals on their constant, so a null advertisement makes all
             * three return false rather than throw.
             */
            public String advertisement;

            public String getSwitch_id() {
                return switch_id;
            }

            public void setSwitch_id(String switch_id) {
                this.switch_id = switch_id;
            }

            public String getSwitch_name() {
                return switch_name;
            }

            public void setSwitch_name(String switch_name) {
                this.switch_name = switch_name;
            }

            public boolean isHas_ads() {
                return has_ads;
            }

            public void setHas_ads(boolean has_ads) {
                this.has_ads = has_ads;
            }

            public boolean isCan_skip() {
                return can_skip;
            }

            public void setCan_skip(boolean can_skip) {
                this.can_skip = can_skip;
            }

            public String getAdvertisement() {
                return advertisement;
            }

            public void setAdvertisement(String advertisement) {
                this.advertisement = advertisement;
            }

            /**
             * The three checks compare against distinct strings, so at most one is true for a
             * given entry. For example, "2" makes only this one true, and any value outside "1",
             * "2" and "3" makes all three false.
             */
            public boolean isTTAd() {
                return "2".equals(advertisement);
            }

            public boolean isUNAd() {
                return "3".equals(advertisement);
            }

            public boolean isBDAd() {
                return "1".equals(advertisement);
            }

            @Override
            public String toString() {
                return "SwitchValueBean{" +
                        "switch_id='" + switch_id + '\'' +
                        ", switch_name='" + switch_name + '\'' +
                        ", has_ads=" + has_ads +
                        ", can_skip=" + can_skip +
                        ", advertisement='" + advertisement + '\'' +
                        '}';
            }
        }
    }
}
