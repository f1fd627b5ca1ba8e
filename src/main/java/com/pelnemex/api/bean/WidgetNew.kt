/*
 * Holds one widget record (display text, counters, timestamps, resource URLs, a nested
 * ComponentsBean and dial and battery image settings) as mutable properties, and lets it be passed
 * between Android components as a Parcelable or through Java serialization. equals and hashCode
 * are written out by hand over every constructor property. writeToParcel and
 * CREATOR.createFromParcel form a pair: one writes the properties in a fixed order and the other
 * reads them back in that same order to rebuild an equal instance. Adding a property means
 * touching the constructor, toString, equals, hashCode and both parcel methods.
 */
package com.pelnemex.api.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Desc: 挂件
 */
data class WidgetNew(
    private val serialVersionUID: Long = -3170193104130104695L,

    var app: String? = null,

    var type: Int = 0,

    var title: String? = null,

    var thumbnail_id: String? = null,

    var resource_id: String? = null,

    var subtitle: String? = null,

    var color: Int = 0,

    var count_view: Int = 0,

    var count_save: Int = 0,

    var count_use: Int = 0,

    var count_buy: Int = 0,

    var vip: Int = 0,

    var sort: Int = 0,

    var created_at: String? = null,

    var updated_at: String? = null,

    var id: Int = 0,

    var thumbnail_url: String? = null,

    var resource_url: String? = null,

    var target_date: Long = 0L,

    var component_small_url: String? = null,

    var components: ComponentsBean? = null, // 配置具体的挂件场景

    var component_medium_url: String? = null,

    var component_large_url: String? = null,

    var component_small_two_url: String? = null,

    var textGravity: Int = 0, //文字方位，左中右

    var widgetSize: Int = 0, //大小

    var localRes: String? = null,

    var saveTimeStamp: Long = 0L, //上次同步数据的时间

    var dataId: Long = -1L, //详情数据id

    //仪表盘表盘数据
    var dialRes: String? = null,//表盘图片地址

    var dialCenterRes: String? = null,//表盘中心地址

    var handHourRes: String? = null,//指针

    var handMinRes: String? = null,//指针

    var elec80Res: String? = null,//电池图片地址

    var elec80Text: String? = null,//电池颜色

    var elec50Res: String? = null,//电池图片地址

    var elec50Text: String? = null,//电池颜色

    var elec20Res: String? = null,//电池图片地址

    var elec20Text: String? = null,//电池颜色

    var elec10Res: String? = null,//电池图片地址

    var elec10Text: String? = null//电池颜色

) : Parcelable, Serializable {

    // Because this body is written out, the data class does not generate its own toString, so a
    // new constructor property is not printed until it is added here.
    override fun toString(): String {
        // The text starts with "Widget(" rather than the class name and leaves out
        // serialVersionUID, so log searches for "WidgetNew" will not match this output.
        return "Widget(app=$app, type=$type, title=$title, thumbnail_id=$thumbnail_id, resource_id=$resource_id, subtitle=$subtitle, color=$color, count_view=$count_view, count_save=$count_save, count_use=$count_use, count_buy=$count_buy, vip=$vip, sort=$sort, created_at=$created_at, updated_at=$updated_at, id=$id, thumbnail_url=$thumbnail_url, resource_url=$resource_url, target_date=$target_date, component_small_url=$component_small_url, components=$components, component_medium_url=$component_medium_url, component_large_url=$component_large_url, component_small_two_url=$component_small_two_url, textGravity=$textGravity, widgetSize=$widgetSize, localRes=$localRes, saveTimeStamp=$saveTimeStamp, dataId=$dataId, dialRes=$dialRes, dialCenterRes=$dialCenterRes, handHourRes=$handHourRes, handMinRes=$handMinRes, elec80Res=$elec80Res, elec80Text=$elec80Text, elec50Res=$elec50Res, elec50Text=$elec50Text, elec20Res=$elec20Res, elec20Text=$elec20Text, elec10Res=$elec10Res, elec10Text=$elec10Text)"
    }

    // Two instances are equal only when every constructor property matches, serialVersionUID
    // included. Each check returns at the first difference, and an identical reference
    // short-circuits before any comparison.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetNew) return false

        // serialVersionUID is an ordinary per-instance constructor property, so two objects built
        // with different values for it are unequal even when all other fields match.
        if (serialVersionUID != other.serialVersionUID) return false
        // Kotlin's != on nullable strings calls equals with null safety: two nulls count as equal,
        // and null never equals a non-null value.
        if (app != other.app) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (thumbnail_id != other.thumbnail_id) return false
        if (resource_id != other.resource_id) return false
        if (subtitle != other.subtitle) return false
        if (color != other.color) return false
        if (count_view != other.count_view) return false
        if (count_save != other.count_save) return false
        if (count_use != other.count_use) return false
        if (count_buy != other.count_buy) return false
        if (vip != other.vip) return false
        if (sort != other.sort) return false
        if (created_at != other.created_at) return false
        if (updated_at != other.updated_at) return false
        if (id != other.id) return false
        if (thumbnail_url != other.thumbnail_url) return false
        if (resource_url != other.resource_url) return false
        if (target_date != other.target_date) return false
        if (component_small_url != other.component_small_url) return false
        // components is compared through ComponentsBean's own equals, so whether nested configs
        // count as equal depends on that class.
        if (components != other.components) return false
        if (component_medium_url != other.component_medium_url) return false
        if (component_large_url != other.component_large_url) return false
        if (component_small_two_url != other.component_small_two_url) return false
        if (textGravity != other.textGravity) return false
        if (widgetSize != other.widgetSize) return false
        if (localRes != other.localRes) return false
        if (saveTimeStamp != other.saveTimeStamp) return false
        if (dataId != other.dataId) return false
        if (dialRes != other.dialRes) return false
        if (dialCenterRes != other.dialCenterRes) return false
        if (handHourRes != other.handHourRes) return false
        if (handMinRes != other.handMinRes) return false
        if (elec80Res != other.elec80Res) return false
        if (elec80Text != other.elec80Text) return false
        if (elec50Res != other.elec50Res) return false
        if (elec50Text != other.elec50Text) return false
        if (elec20Res != other.elec20Res) return false
        if (elec20Text != other.elec20Text) return false
        if (elec10Res != other.elec10Res) return false
        if (elec10Text != other.elec10Text) return false

        return true
    }

    // The hash is built over the same properties equals compares, in the same order, so equal
    // objects always hash alike. All properties are var, so changing one while the object is a key
    // in a HashMap or HashSet leaves it in the wrong bucket.
    override fun hashCode(): Int {
        // Long.hashCode folds the value into an Int by XORing its high and low 32 bits. The same
        // folding applies to target_date, saveTimeStamp and dataId below.
        var result = serialVersionUID.hashCode()
        // Each step computes 31 * previous + field hash, and a null field adds 0. For example, if
        // result is 5 and app is null, the new result is 155.
        result = 31 * result + (app?.hashCode() ?: 0)
        // Int properties add their raw value. With result 155 and type 2, the new result is 31 *
        // 155 + 2 = 4807. Int overflow just wraps, which is harmless for hashing.
        result = 31 * result + type
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (thumbnail_id?.hashCode() ?: 0)
        result = 31 * result + (resource_id?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + color
        result = 31 * result + count_view
        result = 31 * result + count_save
        result = 31 * result + count_use
        result = 31 * result + count_buy
        result = 31 * result + vip
        result = 31 * result + sort
        result = 31 * result + (created_at?.hashCode() ?: 0)
        result = 31 * result + (updated_at?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (thumbnail_url?.hashCode() ?: 0)
        result = 31 * result + (resource_url?.hashCode() ?: 0)
        result = 31 * result + target_date.hashCode()
        result = 31 * result + (component_small_url?.hashCode() ?: 0)
        result = 31 * result + (components?.hashCode() ?: 0)
        result = 31 * result + (component_medium_url?.hashCode() ?: 0)
        result = 31 * result + (component_large_url?.hashCode() ?: 0)
        result = 31 * result + (component_small_two_url?.hashCode() ?: 0)
        result = 31 * result + textGravity
        result = 31 * result + widgetSize
        result = 31 * result + (localRes?.hashCode() ?: 0)
        result = 31 * result + saveTimeStamp.hashCode()
        result = 31 * result + dataId.hashCode()
        result = 31 * result + (dialRes?.hashCode() ?: 0)
        result = 31 * result + (dialCenterRes?.hashCode() ?: 0)
        result = 31 * result + (handHourRes?.hashCode() ?: 0)
        result = 31 * result + (handMinRes?.hashCode() ?: 0)
        result = 31 * result + (elec80Res?.hashCode() ?: 0)
        result = 31 * result + (elec80Text?.hashCode() ?: 0)
        result = 31 * result + (elec50Res?.hashCode() ?: 0)
        result = 31 * result + (elec50Text?.hashCode() ?: 0)
        result = 31 * result + (elec20Res?.hashCode() ?: 0)
        result = 31 * result + (elec20Text?.hashCode() ?: 0)
        result = 31 * result + (elec10Res?.hashCode() ?: 0)
        result = 31 * result + (elec10Text?.hashCode() ?: 0)
        return result
    }

    // Returning 0 declares that the parcel holds no file descriptors. No field here is one.
    override fun describeContents(): Int  = 0

    // The write order here is the contract createFromParcel reads against. Reordering, inserting
    // or removing a line without the matching change there shifts every later read onto the wrong
    // field and can throw or produce garbage values.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(serialVersionUID)
        // Parcel.writeString accepts null, and readString gives null back, so nullable strings
        // survive the round trip unchanged.
        out.writeString(app)
        out.writeInt(type)
        out.writeString(title)
        out.writeString(thumbnail_id)
        out.writeString(resource_id)
        out.writeString(subtitle)
        out.writeInt(color)
        out.writeInt(count_view)
        out.writeInt(count_save)
        out.writeInt(count_use)
        out.writeInt(count_buy)
        out.writeInt(vip)
        out.writeInt(sort)
        out.writeString(created_at)
        out.writeString(updated_at)
        out.writeInt(id)
        out.writeString(thumbnail_url)
        out.writeString(resource_url)
        out.writeLong(target_date)
        out.writeString(component_small_url)
        // writeParcelable records the nested object's class name before its data, or writes a null
        // marker when components is null. flags are passed through unchanged so the nested object
        // sees the same write context.
        out.writeParcelable(components, flags)
        out.writeString(component_medium_url)
        out.writeString(component_large_url)
        out.writeString(component_small_two_url)
        out.writeInt(textGravity)
        out.writeInt(widgetSize)
        out.writeString(localRes)
        out.writeLong(saveTimeStamp)
        out.writeLong(dataId)
        out.writeString(dialRes)
        out.writeString(dialCenterRes)
        out.writeString(handHourRes)
        out.writeString(handMinRes)
        out.writeString(elec80Res)
        out.writeString(elec80Text)
        out.writeString(elec50Res)
        out.writeString(elec50Text)
        out.writeString(elec20Res)
        out.writeString(elec20Text)
        out.writeString(elec10Res)
        out.writeString(elec10Text)
    }

    // The companion object is named CREATOR, so Java sees it as the static CREATOR field that the
    // Android Parcelable system looks up to rebuild instances. Its read sequence must mirror
    // writeToParcel line for line.
    companion object CREATOR : Parcelable.Creator<WidgetNew> {
        // Fields are read back in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): WidgetNew = WidgetNew(
            serialVersionUID = parcel.readLong(),
            app = parcel.readString(),
            type = parcel.readInt(),
            title = parcel.readString(),
            thumbnail_id = parcel.readString(),
            resource_id = parcel.readString(),
            subtitle = parcel.readString(),
            color = parcel.readInt(),
            count_view = parcel.readInt(),
            count_save = parcel.readInt(),
            count_use = parcel.readInt(),
            count_buy = parcel.readInt(),
            vip = parcel.readInt(),
            sort = parcel.readInt(),
            created_at = parcel.readString(),
            updated_at = parcel.readString(),
            id = parcel.readInt(),
            thumbnail_url = parcel.readString(),
            resource_url = parcel.readString(),
            target_date = parcel.readLong(),
            component_small_url = parcel.readString(),
            components = parcel.readParcelable(WidgetNew::class.java.classLoader),
            component_medium_url = parcel.readString(),
            component_large_url = parcel.readString(),
            component_small_two_url = parcel.readString(),
            textGravity = parcel.readInt(),
            widgetSize = parcel.readInt(),
            localRes = parcel.readString(),
            saveTimeStamp = parcel.readLong(),
            dataId = parcel.readLong(),
            dialRes = parcel.readString(),
            dialCenterRes = parcel.readString(),
            handHourRes = parcel.readString(),
            handMinRes = parcel.readString(),
            elec80Res = parcel.readString(),
            elec80Text = parcel.readString(),
            elec50Res = parcel.readString(),
            elec50Text = parcel.readString(),
            elec20Res = parcel.readString(),
            elec20Text = parcel.readString(),
            elec10Res = parcel.readString(),
            elec10Text = parcel.readString()
        )
        /**
         * newArray returns an array of the requested size filled with nulls, which the parcel code
         * then fills with instances. A size of 0 yields an empty array.
         */
        override fun newArray(size: Int): Array<WidgetNew?> = arrayOfNulls(size)
    }
}
