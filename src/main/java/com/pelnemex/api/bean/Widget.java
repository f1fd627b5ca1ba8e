/*
 * Holds one widget record as plain fields with getters and setters, and lets it travel between
 * Android components as a Parcel or be written with Java serialization. writeToParcel flattens the
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so the two methods together define one wire format. Counts, dates, URLs
 * and layout values are only stored and returned here; no method checks or derives them. dataId
 * and dupNum start at -1 rather than 0, and dupNum is the one field that neither the Parcel format
 * nor toString carries.
 */
package com.pelnemex.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable is met by the writeToParcel, Parcel constructor and CREATOR trio below. Serializable
 * covers every instance field, since none is transient, so unlike the Parcel path it also includes
 * dupNum.
 */
public class Widget implements Parcelable, Serializable {

    private String app;
    private int type;
    private String title;
    private String thumbnail_id;
    private String resource_id;
    private String subtitle;
    private int color;
    private int count_view;
    private int count_save;
    private int count_use;
    private int count_buy;
    private int vip;
    private int sort;
    private String created_at;
    private String updated_at;
    private int id;
    private String thumbnail_url;
    private String resource_url;
    /**
     * Kept as a long, so it is written with writeLong and must be read back with readLong at the
     * same position.
     */
    private long target_date;
    private String component_small_url;
    /**
     * Nested object that may be null; writeParcelable embeds its own Parcel format inside this
     * one, between component_small_url and component_medium_url.
     */
    private ComponentsBean components;
    private String component_medium_url;
    private String component_large_url;
    private String component_small_two_url;
    private int textGravity;
    private int widgetSize;
    private String localRes;
    private long saveTimeStamp;
    /**
     * Defaults to -1 rather than 0, so a Widget whose dataId was never set reads as -1. The Parcel
     * format carries this field, so a value set before parceling survives the round trip.
     */
    private long dataId = -1;
    /**
     * Also starts at -1, but it is never written to a Parcel. A Widget rebuilt from a Parcel
     * therefore always has dupNum -1, whatever the sender held.
     */
    private int dupNum = -1;

    /**
     * Leaves every reference field null and every other number 0, apart from dataId and dupNum,
     * which keep their -1 initializers.
     */
    public Widget() {
    }

    public String getApp() {
        return app;
    }

    public int getColor() {
        return color;
    }

    public String getComponent_large_url() {
        return component_large_url;
    }

    public String getComponent_medium_url() {
        return component_medium_url;
    }

    public String getComponent_small_two_url() {
        return component_small_two_url;
    }

    public String getComponent_small_url() {
        return component_small_url;
    }

    public ComponentsBean getComponents() {
        return components;
    }

    public int getCount_buy() {
        return count_buy;
    }

    public int getCount_save() {
        return count_save;
    }

    public int getCount_use() {
        return count_use;
    }

    public int getCount_view() {
        return count_view;
    }

    public String getCreated_at() {
        return created_at;
    }

    public long getDataId() {
        return dataId;
    }

    public int getDupNum() {
        return dupNum;
    }

    public int getId() {
        return id;
    }

    public String getLocalRes() {
        return localRes;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_url() {
        return resource_url;
    }

    public long getSaveTimeStamp() {
        return saveTimeStamp;
    }

    public int getSort() {
        return sort;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTarget_date() {
        return target_date;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public String getThumbnail_id() {
        return thumbnail_id;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getVip() {
        return vip;
    }

    public int getWidgetSize() {
        return widgetSize;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setComponent_large_url(String component_large_url) {
        this.component_large_url = component_large_url;
    }

    public void setComponent_medium_url(String component_medium_url) {
        this.component_medium_url = component_medium_url;
    }

    public void setComponent_small_two_url(String component_small_two_url) {
        this.component_small_two_url = component_small_two_url;
    }

    public void setComponent_small_url(String component_small_url) {
        this.component_small_url = component_small_url;
    }

    public void setComponents(ComponentsBean components) {
        this.components = components;
    }

    public void setCount_buy(int count_buy) {
        this.count_buy = count_buy;
    }

    public void setCount_save(int count_save) {
        this.count_save = count_save;
    }

    public void setCount_use(int count_use) {
        this.count_use = count_use;
    }

    public void setCount_view(int count_view) {
        this.count_view = count_view;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDupNum(int dupNum) {
        this.dupNum = dupNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalRes(String localRes) {
        this.localRes = localRes;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setSaveTimeStamp(long saveTimeStamp) {
        this.saveTimeStamp = saveTimeStamp;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTarget_date(long target_date) {
        this.target_date = target_date;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setThumbnail_id(String thumbnail_id) {
        this.thumbnail_id = thumbnail_id;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWidgetSize(int widgetSize) {
        this.widgetSize = widgetSize;
    }

    /**
     * Lists every field except dupNum, with components printed through its own toString. A null
     * string shows as the text null inside the quotes, for example title='null'.
     */
    @Override
    public String toString() {
        return "Widget{" +
                "app='" + app + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", thumbnail_id='" + thumbnail_id + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", color=" + color +
                ", count_view=" + count_view +
                ", count_save=" + count_save +
                ", count_use=" + count_use +
                ", count_buy=" + count_buy +
                ", vip=" + vip +
                ", sort=" + sort +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", id=" + id +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", target_date=" + target_date +
                ", component_small_url='" + component_small_url + '\'' +
                ", components=" + components +
                ", component_medium_url='" + component_medium_url + '\'' +
                ", component_large_url='" + component_large_url + '\'' +
                ", component_small_two_url='" + component_small_two_url + '\'' +
                ", textGravity=" + textGravity +
                ", widgetSize=" + widgetSize +
                ", localRes='" + localRes + '\'' +
                ", saveTimeStamp=" + saveTimeStamp +
                ", dataId=" + dataId +
                '}';
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 29 values in declaration order, leaving out dupNum. A Parcel stores no field names or
     * count, so adding, removing, reordering or retyping a write here without the same change in
     * the Parcel constructor shifts every later read onto the wrong bytes. flags is passed on only
     * to the nested components write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail_id);
        dest.writeString(this.resource_id);
        dest.writeString(this.subtitle);
        dest.writeInt(this.color);
        dest.writeInt(this.count_view);
        dest.writeInt(this.count_save);
        dest.writeInt(this.count_use);
        dest.writeInt(this.count_buy);
        dest.writeInt(this.vip);
        dest.writeInt(this.sort);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.id);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.resource_url);
        dest.writeLong(this.target_date);
        dest.writeString(this.component_small_url);
        // writeParcelable stores the object's class name before its contents, or a null marker, so
        // the reader can rebuild the right class or get null back.
        dest.writeParcelable(this.components, flags);
        dest.writeString(this.component_medium_url);
        dest.writeString(this.component_large_url);
        dest.writeString(this.component_small_two_url);
        dest.writeInt(this.textGravity);
        dest.writeInt(this.widgetSize);
        dest.writeString(this.localRes);
        dest.writeLong(this.saveTimeStamp);
        // dataId is the last value written; nothing follows it, which is why dupNum is not part of
        // this format.
        dest.writeLong(this.dataId);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: strings with readString, ints with readInt,
     * longs with readLong. Field initializers run before this body, so dataId's -1 is overwritten
     * by the value read, while dupNum keeps -1.
     */
    protected Widget(Parcel in) {
        this.app = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.thumbnail_id = in.readString();
        this.resource_id = in.readString();
        this.subtitle = in.readString();
        this.color = in.readInt();
        this.count_view = in.readInt();
        this.count_save = in.readInt();
        this.count_use = in.readInt();
        this.count_buy = in.readInt();
        this.vip = in.readInt();
        this.sort = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.id = in.readInt();
        this.thumbnail_url = in.readString();
        this.resource_url = in.readString();
        this.target_date = in.readLong();
        this.component_small_url = in.readString();
        // The class loader passed here resolves the class name that writeParcelable stored in
        // front of the nested object.
        this.components = in.readParcelable(ComponentsBean.class.getClassLoader());
        this.component_medium_url = in.readString();
        this.component_large_url = in.readString();
        this.component_small_two_url = in.readString();
        this.textGravity = in.readInt();
        this.widgetSize = in.readInt();
        this.localRes = in.readString();
        this.saveTimeStamp = in.readLong();
        this.dataId = in.readLong();
    }

    /**
     * Parcel and Bundle code look up this static field by its name CREATOR to rebuild Widget
     * objects; createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel source) {
            return new Widget(source);
        }

        // Only allocates an array of the requested length with every slot null; the Parcel fills
        // it when reading a typed array of Widget.
        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };
}
