/*
 * Holds a phone number and a phone type, both nullable with no defaults, for Moshi's generated
 * adapter and for Parcel transfer.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

@JsonClassMarker(generateAdapter = true)
data class PublicPhone(
    @param:Json(name = "phoneNumber") val phoneNumber: String?,
    @param:Json(name = "phoneType") val phoneType: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The reading side must take the two strings back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(phoneNumber)
        dest.writeString(phoneType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicPhone> = ParcelableFactory(19) as Parcelable.Creator<PublicPhone>
    }
}
