package com.bellavia.data.network.model.menu.metadata

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableCreator

/**
 * One metadata tag of a menu item or group: its type ("tagline", "rewards", "promo" ...) and the
 * text it carries.
 */
@JsonClassMarker(generateAdapter = true)
data class Tag(
    @Json(name = "type") val type: String?,
    @Json(name = "value") val value: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Written in the order ParcelableCreator(5) reads: type, then value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = ParcelableCreator(5) as Parcelable.Creator<Tag>
    }
}
