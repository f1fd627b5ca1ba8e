/*
 * Holds one widget template record: several image ids and their URLs, per-size component URLs with
 * titles, and a nested ComponentsBean. It travels between Android components as a Parcel.
 * writeToParcel flattens all 31 fields in declaration order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that order, so the pair defines one wire format.
 * Unlike Widget, type is a String and color a long, and the class is Parcelable only, not
 * Serializable. Values are stored and returned unchanged; no method validates or derives them.
 */
package com.pelnemex.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor is the protected Parcel one, so there is no no-arg constructor. Code
 * outside this package and its subclasses obtains instances through CREATOR, not through new
 * WidgetTemplate().
 */
public class WidgetTemplate implements Parcelable {

    private String title;
    /**
     * Stored and parceled as a String, whereas Widget keeps its type as an int, so a value cannot
     * be copied between the two without a conversion.
     */
    private String type;
    private String thumbnail_id;
    private String thumbnail_two_id;
    private String sample_id;
    private String sample_two_id;
    private String wallpaper_id;
    private String lockscreen_id;
    private int vip;
    private int sort;
    /**
     * A long here, written with writeLong, whereas Widget keeps color as an int; the Parcel
     * constructor must read it with readLong at the same position.
     */
    private long color;
    private String subtitle;
    private String created_at;
    private String updated_at;
    private int id;
    private String thumbnail_url;
    private String thumbnail_two_url;
    private String sample_url;
    private String sample_two_url;
    private String wallpaper_url;
    private String lockscreen_url;
    private String component_small_url;
    private String component_small_title;
    /**
     * Nested object that may be null; writeParcelable embeds its own format in this class's
     * Parcel, between component_small_title and component_medium_url.
     */
    private ComponentsBean components;
    private String component_medium_url;
    private String component_medium_title;
    private String component_large_url;
    private String component_large_title;
    private String component_small_two_url;
    private String component_small_two_title;
    /**
     * Last field both in declaration order and in the Parcel format, so anything added after it
     * must also be appended at the end of both writeToParcel and the Parcel constructor.
     */
    private long saveTimeStamp;

    public long getColor() {
        return color;
    }

    public String getComponent_large_title() {
        return component_large_title;
    }

    public String getComponent_large_url() {
        return component_large_url;
    }

    public String getComponent_medium_title() {
        return component_medium_title;
    }

    public String getComponent_medium_url() {
        return component_medium_url;
    }

    public String getComponent_small_title() {
        return component_small_title;
    }

    public String getComponent_small_two_title() {
        return component_small_two_title;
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

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getLockscreen_id() {
        return lockscreen_id;
    }

    public String getLockscreen_url() {
        return lockscreen_url;
    }

    public String getSample_id() {
        return sample_id;
    }

    public String getSample_two_id() {
        return sample_two_id;
    }

    public String getSample_two_url() {
        return sample_two_url;
    }

    public String getSample_url() {
        return sample_url;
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

    public String getThumbnail_id() {
        return thumbnail_id;
    }

    public String getThumbnail_two_id() {
        return thumbnail_two_id;
    }

    public String getThumbnail_two_url() {
        return thumbnail_two_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getVip() {
        return vip;
    }

    public String getWallpaper_id() {
        return wallpaper_id;
    }

    public String getWallpaper_url() {
        return wallpaper_url;
    }

    /**
     * Takes a long, so an int argument is sign-extended: an int of -16777216 is stored as the long
     * -16777216, not as a large positive number.
     */
    public void setColor(long color) {
        this.color = color;
    }

    public void setComponent_large_title(String component_large_title) {
        this.component_large_title = component_large_title;
    }

    public void setComponent_large_url(String component_large_url) {
        this.component_large_url = component_large_url;
    }

    public void setComponent_medium_title(String component_medium_title) {
        this.component_medium_title = component_medium_title;
    }

    public void setComponent_medium_url(String component_medium_url) {
        this.component_medium_url = component_medium_url;
    }

    public void setComponent_small_title(String component_small_title) {
        this.component_small_title = component_small_title;
    }

    public void setComponent_small_two_title(String component_small_two_title) {
        this.component_small_two_title = component_small_two_title;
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

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLockscreen_id(String lockscreen_id) {
        this.lockscreen_id = lockscreen_id;
    }

    public void setLockscreen_url(String lockscreen_url) {
        this.lockscreen_url = lockscreen_url;
    }

    public void setSample_id(String sample_id) {
        this.sample_id = sample_id;
    }

    public void setSample_two_id(String sample_two_id) {
        this.sample_two_id = sample_two_id;
    }

    public void setSample_two_url(String sample_two_url) {
        this.sample_two_url = sample_two_url;
    }

    public void setSample_url(String sample_url) {
        this.sample_url = sample_url;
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

    public void setThumbnail_id(String thumbnail_id) {
        this.thumbnail_id = thumbnail_id;
    }

    public void setThumbnail_two_id(String thumbnail_two_id) {
        this.thumbnail_two_id = thumbnail_two_id;
    }

    public void setThumbnail_two_url(String thumbnail_two_url) {
        this.thumbnail_two_url = thumbnail_two_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWallpaper_id(String wallpaper_id) {
        this.wallpaper_id = wallpaper_id;
    }

    public void setWallpaper_url(String wallpaper_url) {
        this.wallpaper_url = wallpaper_url;
    }

    /**
     * Prints the URLs, titles and scalar fields but omits the six id fields: thumbnail_id,
     * thumbnail_two_id, sample_id, sample_two_id, wallpaper_id and lockscreen_id. Two templates
     * that differ only in those ids therefore print the same. Null strings appear as the text null
     * inside quotes.
     */
    @Override
    public String toString() {
        return "WidgetTemplate{" +
                "title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", vip=" + vip +
                ", sort=" + sort +
                ", color=" + color +
                ", subtitle='" + subtitle + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", id=" + id +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", thumbnail_two_url='" + thumbnail_two_url + '\'' +
                ", sample_url='" + sample_url + '\'' +
                ", sample_two_url='" + sample_two_url + '\'' +
                ", wallpaper_url='" + wallpaper_url + '\'' +
                ", lockscreen_url='" + lockscreen_url + '\'' +
                ", component_small_url='" + component_small_url + '\'' +
                ", component_small_title='" + component_small_title + '\'' +
                ", components=" + components +
                ", component_medium_url='" + component_medium_url + '\'' +
                ", component_medium_title='" + component_medium_title + '\'' +
                ", component_large_url='" + component_large_url + '\'' +
                ", component_large_title='" + component_large_title + '\'' +
                ", component_small_two_url='" + component_small_two_url + '\'' +
                ", component_small_two_title='" + component_small_two_title + '\'' +
                ", saveTimeStamp=" + saveTimeStamp +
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
     * Writes all 31 fields in declaration order with no names or count. The Parcel constructor
     * must read the same types in the same sequence; changing one side alone misaligns every later
     * value. flags is forwarded only to the nested components write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeString(this.thumbnail_id);
        dest.writeString(this.thumbnail_two_id);
        dest.writeString(this.sample_id);
        dest.writeString(this.sample_two_id);
        dest.writeString(this.wallpaper_id);
        dest.writeString(this.lockscreen_id);
        dest.writeInt(this.vip);
        dest.writeInt(this.sort);
        // color goes out as a long, so the matching read must be readLong; a readInt there would
        // leave the rest of the long to be read as subtitle and shift everything after it.
        dest.writeLong(this.color);
        dest.writeString(this.subtitle);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeInt(this.id);
        dest.writeString(this.thumbnail_url);
        dest.writeString(this.thumbnail_two_url);
        dest.writeString(this.sample_url);
        dest.writeString(this.sample_two_url);
        dest.writeString(this.wallpaper_url);
        dest.writeString(this.lockscreen_url);
        dest.writeString(this.component_small_url);
        dest.writeString(this.component_small_title);
        // writeParcelable stores the class name ahead of the nested object's contents, or a null
        // marker when components is null.
        dest.writeParcelable(this.components, flags);
        dest.writeString(this.component_medium_url);
        dest.writeString(this.component_medium_title);
        dest.writeString(this.component_large_url);
        dest.writeString(this.component_large_title);
        dest.writeString(this.component_small_two_url);
        dest.writeString(this.component_small_two_title);
        // Final value of the format; readers stop here, so a Parcel with extra trailing data is
        // simply left unread.
        dest.writeLong(this.saveTimeStamp);
    }

    /**
     * Mirrors writeToParcel read for read, with readString, readInt and readLong matching each
     * write's type. Being protected, it is reached from elsewhere through CREATOR.
     */
    protected WidgetTemplate(Parcel in) {
        this.title = in.readString();
        this.type = in.readString();
        this.thumbnail_id = in.readString();
        this.thumbnail_two_id = in.readString();
        this.sample_id = in.readString();
        this.sample_two_id = in.readString();
        this.wallpaper_id = in.readString();
        this.lockscreen_id = in.readString();
        this.vip = in.readInt();
        this.sort = in.readInt();
        // Must stay a readLong to match the writeLong of color; an int-sized read would shift
        // subtitle and every field after it.
        this.color = in.readLong();
        this.subtitle = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.id = in.readInt();
        this.thumbnail_url = in.readString();
        this.thumbnail_two_url = in.readString();
        this.sample_url = in.readString();
        this.sample_two_url = in.readString();
        this.wallpaper_url = in.readString();
        this.lockscreen_url = in.readString();
        this.component_small_url = in.readString();
        this.component_small_title = in.readString();
        // The class loader passed here resolves the class name that writeParcelable stored before
        // the nested object; null comes back when a null marker was written.
        this.components = in.readParcelable(ComponentsBean.class.getClassLoader());
        this.component_medium_url = in.readString();
        this.component_medium_title = in.readString();
        this.component_large_url = in.readString();
        this.component_large_title = in.readString();
        this.component_small_two_url = in.readString();
        this.component_small_two_title = in.readString();
        this.saveTimeStamp = in.readLong();
    }

    /**
     * Parcel and Bundle code find this static field by its name CREATOR to rebuild templates;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<WidgetTemplate> CREATOR = new Creator<WidgetTemplate>() {
        @Override
        public WidgetTemplate createFromParcel(Parcel source) {
            return new WidgetTemplate(source);
        }

        // Only allocates an array of the requested length with null slots; the Parcel fills it
        // when reading a typed array of WidgetTemplate.
        @Override
        public WidgetTemplate[] newArray(int size) {
            return new WidgetTemplate[size];
        }
    };
}
