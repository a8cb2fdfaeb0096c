/*
 * Holds three nullable doubles mapped by @Json and lets Android move them through a Parcel, with
 * CREATOR taken from ModelParcelCreator.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

@JsonClassMarker(generateAdapter = true)
data class AuthorizationTransaction(
    @Json(name = "amount") val amount: Double?,
    @Json(name = "lastFourAccountNumbers") val lastFourAccountNumbers: Double?,
    @Json(name = "paymentTypeName") val paymentTypeName: Double?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field is written as a flag, 0 for null, or 1 followed by the double. For example,
        // amount 12.5 with the other two null gives 1, 12.5, 0, 0, and anything reading the parcel
        // must consume them in that order.
        if (this.amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.amount)
        }
        if (this.lastFourAccountNumbers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.lastFourAccountNumbers)
        }
        if (this.paymentTypeName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.paymentTypeName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationTransaction> = ModelParcelCreator(6) as Parcelable.Creator<AuthorizationTransaction>
    }
}
