/*
 * Holds three nullable strings keyed dayOfWeek, openDateTime and closeDateTime, kept as raw text
 * without parsing, and written to a Parcel in declaration order.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableCreator

@JsonClassMarker(generateAdapter = true)
data class StoreHours(
    @Json(name = "dayOfWeek") val dayOfWeek: String?,
    @Json(name = "openDateTime") val openDateTime: String?,
    @Json(name = "closeDateTime") val closeDateTime: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Whatever reads these parcels must take the three strings back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(dayOfWeek)
        writeString(openDateTime)
        writeString(closeDateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreHours> = ParcelableCreator(0) as Parcelable.Creator<StoreHours>
    }
}
