/*
 * Holds one nullable string read from the JSON key utensilsDefaultState and carried as a
 * Parcelable.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableCreator

@JsonClassMarker(generateAdapter = true)
data class Sustainability(
    @Json(name = "utensilsDefaultState") val utensilsDefaultState: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This single string is the whole parcel payload, so the creator must read exactly one string
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(utensilsDefaultState)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sustainability> = ParcelableCreator(4) as Parcelable.Creator<Sustainability>
    }
}
