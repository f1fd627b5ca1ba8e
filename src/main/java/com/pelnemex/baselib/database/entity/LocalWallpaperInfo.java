package com.pelnemex.baselib.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LocalWallpaperInfo {
    /**
     * 自增id
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 保存时间 毫秒
     */
    private long saveTime;
    /**
     * 存放路径
     */
    private String localPath;
    /**
     * 网络图片地址
     */
    private String wallpaperUrl;

    @Generated(hash = 1284858295)
    public LocalWallpaperInfo(Long id, long saveTime, String wallpaperUrl,
                              String localPath) {
        this.id = id;
        this.saveTime = saveTime;
        this.wallpaperUrl = wallpaperUrl;
        this.localPath = localPath;
    }

    public Long getId() {
        return this.id;
    }

    public long getSaveTime() {
        return this.saveTime;
    }

    public String getLocalPath() {
        return this.localPath;
    }

    public String getWallpaperUrl() {
        return this.wallpaperUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        this.wallpaperUrl = wallpaperUrl;
    }

    public LocalWallpaperInfo() {
    }
}
