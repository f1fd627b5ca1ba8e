package com.pelnemex.baselib.database.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Arrays;
import java.util.Objects;

@Entity
public class UserWidgetInfo {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 用户ID
     */
    private String userId;
    private Long widgetId;

    /**
     * 0 template
     * 1 widget
     */
    private int type = 0;
    /**
     * 保存时间 毫秒
     */
    private long saveTime;

    private byte[] data;
    @Generated(hash = 50602149)
    public UserWidgetInfo(Long id, String userId, Long widgetId, int type,
            byte[] data, long saveTime) {
        this.id = id;
        this.userId = userId;
        this.widgetId = widgetId;
        this.type = type;
        this.data = data;
        this.saveTime = saveTime;
    }
    public Long getId() {
        return this.id;
    }
    public long getSaveTime() {
        return this.saveTime;
    }
    public String getUserId() {
        return this.userId;
    }
    public Long getWidgetId() {
        return this.widgetId;
    }
    public byte[] getData() {
        return this.data;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserWidgetInfo that = (UserWidgetInfo) o;
        return type == that.type &&
                Objects.equals(id, that.id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(widgetId, that.widgetId) &&
                Arrays.equals(data, that.data);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(id, userId, widgetId, type);
        result = 31 * result + Arrays.hashCode(data);
        return result;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWidgetId(Long widgetId) {
        this.widgetId = widgetId;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserWidgetInfo{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", widgetId=" + widgetId +
                ", type=" + type +
                ", saveTime=" + saveTime +
                '}';
    }

    public UserWidgetInfo() {
    }
}
