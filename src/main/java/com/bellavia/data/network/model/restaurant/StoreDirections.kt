/*
 * Holds four nullable strings that are read from JSON keys of the same names and written to a
 * Parcel in declaration order.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
data class StoreDirections(
    @Json(name = "landmark") val landmark: String?,
    @Json(name = "crossStreet1") val crossStreet1: String?,
    @Json(name = "crossStreet2") val crossStreet2: String?,
    @Json(name = "pickupInstructions") val pickupInstructions: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null. Whatever reads these parcels, CREATOR included, has to read the
     * four strings back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(landmark)
        writeString(crossStreet1)
        writeString(crossStreet2)
        writeString(pickupInstructions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDirections> = ParcelableFactory(29) as Parcelable.Creator<StoreDirections>
    }
}
