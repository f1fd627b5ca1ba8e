/*
 * Serializable holder for a status string and an AdvertiseBean with four string fields.
 */
package com.pelnemex.tracker.bean;

import java.io.Serializable;

public class AdvertiseInfo implements Serializable {

    public String status;
    public AdvertiseBean data;

    /**
     * Non-static inner class, so each bean keeps a reference to its enclosing AdvertiseInfo, which
     * gets serialized along with it.
     */
    public class AdvertiseBean implements Serializable
    {
        public String cid;
        public String gaid;
        public String apptype;
        public String track_info;

        @Override
        public String toString()
        {
            return String.format("AdvertiseBean{cid='%s', gaid='%s', apptype='%s', track_info='%s'}",
                    cid, gaid, apptype, track_info);
        }
    }

}
