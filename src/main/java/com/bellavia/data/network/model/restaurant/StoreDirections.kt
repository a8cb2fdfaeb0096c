package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
data class StoreDirections(
    @ConfigField(name = "landmark") val landmark: String?,
    @ConfigField(name = "crossStreet1") val crossStreet1: String?,
    @ConfigField(name = "crossStreet2") val crossStreet2: String?,
    @ConfigField(name = "pickupInstructions") val pickupInstructions: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the order the creator reads back: landmark, crossStreet1,
     * crossStreet2, pickupInstructions.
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
