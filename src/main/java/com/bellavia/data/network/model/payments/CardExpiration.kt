/*
 * Carries a card's expiry month and year as strings, readable from JSON through its generated
 * adapter and passable between Android components as a Parcelable.
 */
package com.bellavia.data.network.model.payments

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

@JsonClassMarker(generateAdapter = true)
data class CardExpiration(
    @Json(name = "month") val month: String,
    @Json(name = "year") val year: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardExpiration> = ModelParcelCreator(10) as Parcelable.Creator<CardExpiration>
    }

    override fun describeContents() = 0

    /**
     * Writes month before year, so whatever reads this parcel must take them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.month)
        dest.writeString(this.year)
    }
}
