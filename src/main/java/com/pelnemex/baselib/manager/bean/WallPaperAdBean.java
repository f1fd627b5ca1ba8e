/*
 * Serializable value that pairs an int wallpaper id with a long timestamp. The constructor sets
 * both, and the setters can replace either one afterwards, so it can be stored or passed as one
 * object.
 */
package com.pelnemex.baselib.manager.bean;

import java.io.Serializable;

public class WallPaperAdBean implements Serializable {
    private int wallpaperId;
    private long timeStamp;

    public WallPaperAdBean(int wallpaperId, long timeStamp) {
        this.wallpaperId = wallpaperId;
        this.timeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }
}
