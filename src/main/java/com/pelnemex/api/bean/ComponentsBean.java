/*
 * Groups one component record per size so the whole set can be put in an Android Parcel or written
 * with Java serialization. The outer Parcel constructor and writeToParcel hand off to the three
 * Parcelable nested beans. Each of those writes two ints and then five strings, and its CREATOR
 * reads them back in the same order. SmallTwoBean has the same seven fields but no Parcel code, so
 * it goes into the Parcel through Java serialization instead. Getters and setters hold no logic,
 * and a component left unset stays null through a round trip.
 */
package com.pelnemex.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Holds one component bean per size. It is both Parcelable and Serializable. small_two is a
 * SmallTwoBean, which is Serializable but not Parcelable, so the Parcel carries it serialized.
 */
public class ComponentsBean implements Parcelable, Serializable {

    /**
     * Any of the four components may be null, because writeParcelable records a null marker for a
     * null value and readParcelable then returns null, so neither side needs null checks.
     */
    private SmallBean small;
    private MediumBean medium;
    private LargeBean large;
    /**
     * small_two travels in a Parcel as a Serializable, after large.
     */
    private SmallTwoBean small_two;

    /**
     * Reads must match writeToParcel exactly, in the order small, medium, large, small_two. Each
     * read needs the nested class's loader so that its CREATOR can be found.
     */
    protected ComponentsBean(Parcel in) {
        small = in.readParcelable(SmallBean.class.getClassLoader());
        medium = in.readParcelable(MediumBean.class.getClassLoader());
        large = in.readParcelable(LargeBean.class.getClassLoader());
        // The cast throws ClassCastException if this position holds a different Serializable,
        // which happens when the write and read orders drift apart; a null written for small_two
        // comes back as null.
        small_two = (SmallTwoBean) in.readSerializable();
    }



    /**
     * Returns the stored reference rather than a copy, so changes made through it show up in this
     * bean and in any later Parcel write.
     */
    public LargeBean getLarge() {
        return large;
    }

    public MediumBean getMedium() {
        return medium;
    }

    public SmallBean getSmall() {
        return small;
    }

    public SmallTwoBean getSmall_two() {
        return small_two;
    }

    /**
     * A null passed here is accepted and later written as a null entry by writeToParcel.
     */
    public void setLarge(LargeBean large) {
        this.large = large;
    }

    public void setMedium(MediumBean medium) {
        this.medium = medium;
    }

    public void setSmall(SmallBean small) {
        this.small = small;
    }

    public void setSmall_two(SmallTwoBean small_two) {
        this.small_two = small_two;
    }

    @Override
    public String toString() {
        // Each nested bean prints through its own toString, and an unset one appears as the text
        // null.
        return "ComponentsBean{" +
                "small=" + small +
                ", medium=" + medium +
                ", large=" + large +
                ", small_two=" + small_two +
                '}';
    }

    /**
     * The write order must stay small, medium, large, small_two to mirror the Parcel constructor.
     * flags is passed down unchanged to each nested bean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the bean's class name before its fields, which is why the
        // constructor's readParcelable calls pass a class loader to resolve that name back to the
        // nested class.
        dest.writeParcelable(small, flags);
        dest.writeParcelable(medium, flags);
        dest.writeParcelable(large, flags);
        // Java serialization writes SmallTwoBean's class descriptor and all its non-transient
        // fields, so any field type added to it must also be Serializable or this write fails at
        // run time.
        dest.writeSerializable(small_two);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor, the one content flag
        // Parcelable defines.
        return 0;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when a ComponentsBean is
     * read from a Parcel, so its name and modifiers must not change.
     */
    public static final Creator<ComponentsBean> CREATOR = new Creator<ComponentsBean>() {
        @Override
        public ComponentsBean createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor, which reads from the Parcel's current
            // position.
            return new ComponentsBean(in);
        }

        @Override
        public ComponentsBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel uses when reading
            // arrays of this type.
            return new ComponentsBean[size];
        }
    };


    /**
     * Parcel layout is id and template_id as ints, then type, title, component_id, thumbnail_id
     * and component_url as strings. Its only constructor reads a Parcel, so new instances come
     * from CREATOR, from Java deserialization, or from code in this package or a subclass.
     */
    public static class LargeBean implements Parcelable, Serializable {

        /**
         * An int left unset stays 0 and is written as 0, so after a Parcel round trip an unset
         * value cannot be told apart from a real zero.
         */
        private int id;
        private int template_id;
        private String type;
        private String title;
        private String component_id;
        private String thumbnail_id;
        private String component_url;

        /**
         * Reads follow writeToParcel field for field, and readString gives back null wherever
         * writeString was handed null.
         */
        protected LargeBean(Parcel in) {
            id = in.readInt();
            template_id = in.readInt();
            type = in.readString();
            title = in.readString();
            component_id = in.readString();
            thumbnail_id = in.readString();
            component_url = in.readString();
        }



        public String getComponent_id() {
            return component_id;
        }

        public String getComponent_url() {
            return component_url;
        }

        public int getId() {
            return id;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public String getThumbnail_id() {
            return thumbnail_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setComponent_id(String component_id) {
            this.component_id = component_id;
        }

        public void setComponent_url(String component_url) {
            this.component_url = component_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setThumbnail_id(String thumbnail_id) {
            this.thumbnail_id = thumbnail_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "LargeBean{" +
                    "id=" + id +
                    ", template_id=" + template_id +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", component_id='" + component_id + '\'' +
                    ", thumbnail_id='" + thumbnail_id + '\'' +
                    ", component_url='" + component_url + '\'' +
                    '}';
        }

        /**
         * A new field needs a write here and a read at the same position in the constructor; a
         * missing or swapped entry shifts every later value, for example making the second int be
         * read as the start of a string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(template_id);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(component_id);
            dest.writeString(thumbnail_id);
            dest.writeString(component_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This CREATOR is what ComponentsBean's readParcelable call reaches after resolving the
         * class name with LargeBean's class loader.
         */
        public static final Creator<LargeBean> CREATOR = new Creator<LargeBean>() {
            @Override
            public LargeBean createFromParcel(Parcel in) {
                return new LargeBean(in);
            }

            @Override
            public LargeBean[] newArray(int size) {
                return new LargeBean[size];
            }
        };
    }

    /**
     * Matches LargeBean in fields and Parcel layout but is a separate class, so writeParcelable
     * records MediumBean as the class name and CREATOR rebuilds a MediumBean.
     */
    public static class MediumBean implements Parcelable, Serializable {

        private int id;
        private int template_id;
        private String type;
        private String title;
        private String component_id;
        private String thumbnail_id;
        private String component_url;

        /**
         * Uses the same read order as LargeBean's constructor, and it must keep matching this
         * class's own writeToParcel.
         */
        protected MediumBean(Parcel in) {
            id = in.readInt();
            template_id = in.readInt();
            type = in.readString();
            title = in.readString();
            component_id = in.readString();
            thumbnail_id = in.readString();
            component_url = in.readString();
        }



        public String getComponent_id() {
            return component_id;
        }

        public String getComponent_url() {
            return component_url;
        }

        public int getId() {
            return id;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public String getThumbnail_id() {
            return thumbnail_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setComponent_id(String component_id) {
            this.component_id = component_id;
        }

        public void setComponent_url(String component_url) {
            this.component_url = component_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setThumbnail_id(String thumbnail_id) {
            this.thumbnail_id = thumbnail_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "MediumBean{" +
                    "id=" + id +
                    ", template_id=" + template_id +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", component_id='" + component_id + '\'' +
                    ", thumbnail_id='" + thumbnail_id + '\'' +
                    ", component_url='" + component_url + '\'' +
                    '}';
        }

        /**
         * Writes two ints then five strings, and this order must stay in step with the constructor
         * above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(template_id);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(component_id);
            dest.writeString(thumbnail_id);
            dest.writeString(component_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MediumBean> CREATOR = new Creator<MediumBean>() {
            @Override
            public MediumBean createFromParcel(Parcel in) {
                return new MediumBean(in);
            }

            @Override
            public MediumBean[] newArray(int size) {
                return new MediumBean[size];
            }
        };
    }

    /**
     * Has the same fields and Parcel layout as the other two Parcelable beans, but each class
     * keeps its own copy of the code, so a layout change in one does not carry over to the others.
     */
    public static class SmallBean implements Parcelable, Serializable {

        private int id;
        private int template_id;
        private String type;
        private String title;
        private String component_id;
        private String thumbnail_id;
        private String component_url;

        /**
         * readInt and readString take values in sequence, so the order of these lines is the
         * Parcel format.
         */
        protected SmallBean(Parcel in) {
            id = in.readInt();
            template_id = in.readInt();
            type = in.readString();
            title = in.readString();
            component_id = in.readString();
            thumbnail_id = in.readString();
            component_url = in.readString();
        }


        public String getComponent_id() {
            return component_id;
        }

        public String getComponent_url() {
            return component_url;
        }

        public int getId() {
            return id;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public String getThumbnail_id() {
            return thumbnail_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setComponent_id(String component_id) {
            this.component_id = component_id;
        }

        public void setComponent_url(String component_url) {
            this.component_url = component_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setThumbnail_id(String thumbnail_id) {
            this.thumbnail_id = thumbnail_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "SmallBean{" +
                    "id=" + id +
                    ", template_id=" + template_id +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", component_id='" + component_id + '\'' +
                    ", thumbnail_id='" + thumbnail_id + '\'' +
                    ", component_url='" + component_url + '\'' +
                    '}';
        }

        /**
         * Uses the same order as the constructor: id, template_id, then the five strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(template_id);
            dest.writeString(type);
            dest.writeString(title);
            dest.writeString(component_id);
            dest.writeString(thumbnail_id);
            dest.writeString(component_url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ties the class name written by writeParcelable to this class's Parcel constructor.
         */
        public static final Creator<SmallBean> CREATOR = new Creator<SmallBean>() {
            @Override
            public SmallBean createFromParcel(Parcel in) {
                return new SmallBean(in);
            }

            @Override
            public SmallBean[] newArray(int size) {
                return new SmallBean[size];
            }
        };
    }

    /**
     * This class does not implement Parcelable, so ComponentsBean writes it to Parcels serialized.
     */
    public static class SmallTwoBean implements Serializable {

        /**
         * Unlike the Parcelable beans, this class declares no constructor, so it gets the implicit
         * public no-arg one and all fields start null or 0.
         */
        private int id;
        private int template_id;
        private String type;
        private String title;
        private String component_id;
        private String thumbnail_id;
        private String component_url;

        public String getComponent_id() {
            return component_id;
        }

        public String getComponent_url() {
            return component_url;
        }

        public int getId() {
            return id;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public String getThumbnail_id() {
            return thumbnail_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setComponent_id(String component_id) {
            this.component_id = component_id;
        }

        public void setComponent_url(String component_url) {
            this.component_url = component_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTemplate_id(int template_id) {
            this.template_id = template_id;
        }

        public void setThumbnail_id(String thumbnail_id) {
            this.thumbnail_id = thumbnail_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * String fields are wrapped in single quotes, so a null one prints as 'null' and an empty
         * one as ''.
         */
        @Override
        public String toString() {
            return "SmallTwoBean{" +
                    "id=" + id +
                    ", template_id=" + template_id +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", component_id='" + component_id + '\'' +
                    ", thumbnail_id='" + thumbnail_id + '\'' +
                    ", component_url='" + component_url + '\'' +
                    '}';
        }
    }
}
