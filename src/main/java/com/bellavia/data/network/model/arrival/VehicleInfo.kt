/*
 * Describes a customer vehicle for both Moshi JSON and Android parcels; the JSON key model maps to
 * the property type. All three values default to null.
 */
package com.bellavia.data.network.model.arrival

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableCreator

@JsonClassMarker(generateAdapter = true)
data class VehicleInfo(
    @Json(name = "color") val color: String? = null,
    @Json(name = "make") val make: String? = null,
    @Json(name = "model") val type: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * A Parcel is read back sequentially, so the creator must read these strings in this same
     * order: color, make, type. Null strings are allowed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(make)
        dest.writeString(type)
    }

    companion object {
        // Shared creator; 11 selects the VehicleInfo branch
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleInfo> = ParcelableCreator(11) as Parcelable.Creator<VehicleInfo>
    }
}
