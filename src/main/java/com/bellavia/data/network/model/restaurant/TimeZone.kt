/*
 * Holds a restaurant's time zone details as parsed from JSON, with every field optional, and
 * flattens them into an Android Parcel so the object can be passed between components. The
 * companion CREATOR supplies the reverse path through ParcelableCreator.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.bellavia.ParcelableCreator
import com.bellavia.ReflectionAndParcelHelpers

@JsonClass(generateAdapter = true)
data class TimeZone(
    @Json(name = "currentTimezoneOffset") val currentTimezoneOffset: Int?,
    @Json(name = "daylightSavingsOffset") val daylightSavingsOffset: Int?,
    @Json(name = "observeDaylightSavings") val observeDaylightSavings: String?,
    @Json(name = "timezone") val timezone: String?,
    @Json(name = "timezoneId") val timezoneId: String?,
    @Json(name = "timezoneOffset") val timezoneOffset: Int?
) : Parcelable {

    /**
     * Fields are written in declaration order, and any reader must take them back in exactly this
     * order and layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Int is written as a single int 0; a present one is handed to the helper with the
        // marker 1 together with the value.
        if (currentTimezoneOffset == null) {
            parcel.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntegerToParcel(parcel, 1, currentTimezoneOffset)
        }
        if (daylightSavingsOffset == null) {
            parcel.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntegerToParcel(parcel, 1, daylightSavingsOffset)
        }
        // Strings need no marker, because Parcel.writeString accepts null directly.
        parcel.writeString(observeDaylightSavings)
        parcel.writeString(timezone)
        parcel.writeString(timezoneId)
        if (timezoneOffset == null) {
            parcel.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntegerToParcel(parcel, 1, timezoneOffset)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeZone> = ParcelableCreator(7) as Parcelable.Creator<TimeZone>
    }
}
