/*
 * Holds card details decoded from JSON, with every field nullable and the expiry nested as a
 * CardExpiration under the JSON key exp, and writes itself to an Android Parcel for passing
 * between components.
 */
package com.bellavia.data.network.model.payments

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

@JsonClassMarker(generateAdapter = true)
data class CardInfo(
    @Json(name = "bin") val bin: String?,
    @Json(name = "brand") val brand: String?,
    @Json(name = "exp") val expiration: CardExpiration?,
    @Json(name = "last4") val last4: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "billingZip") val billingZip: String?,
    @Json(name = "token") val token: String?,
    @Json(name = "masked") val masked: String?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardInfo> = ModelParcelCreator(11) as Parcelable.Creator<CardInfo>
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.bin)
        dest.writeString(this.brand)
        // A flag of 0 or 1 precedes the nested expiration so the reading side knows whether a
        // CardExpiration follows; its month and year come next, then the remaining strings in
        // field order.
        if (this.expiration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.expiration.writeToParcel(dest, flags)
        }
        dest.writeString(this.last4)
        dest.writeString(this.name)
        dest.writeString(this.billingZip)
        dest.writeString(this.token)
        dest.writeString(this.masked)
    }

    override fun describeContents() = 0
}
