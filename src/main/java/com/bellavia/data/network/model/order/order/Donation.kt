/*
 * Donation model with three nullable properties and no defaults. DonationJsonAdapter reads it from
 * JSON, and writeToParcel flattens it into an Android Parcel.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator
import com.bellavia.ReflectionAndParcelHelpers

@JsonClassMarker(generateAdapter = true)
data class Donation(
    @Json(name = "charitableCampaignId") val charitableCampaignId: String?,
    @Json(name = "donationAmount") val donationAmount: Double?,
    @Json(name = "donationType") val donationType: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Anything that rebuilds a Donation from the parcel must read in this order: string, amount
     * marker with optional double, string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(charitableCampaignId)
        // A null amount is written as a 0 marker, otherwise a 1 marker and the value
        if (donationAmount == null) {
            dest.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeFlagAndDouble(dest, 1, donationAmount)
        }
        dest.writeString(donationType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Donation> = ModelParcelCreator(21) as Parcelable.Creator<Donation>
    }
}
