/*
 * Discount model whose JSON is handled by DiscountJsonAdapter and which Android can pass in a
 * Parcel. Only discountIsReusable has a default, false, which applies when JSON omits it.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator
import com.bellavia.ReflectionAndParcelHelpers

@JsonClassMarker(generateAdapter = true)
data class Discount(
    @Json(name = "discountAmount") val discountAmount: Double?,
    @Json(name = "discountCode") val discountCode: String?,
    @Json(name = "discountGroup") val discountGroup: String?,
    @Json(name = "discountIsReusable") val discountIsReusable: Boolean = false,
    @Json(name = "discountName") val discountName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Anything that rebuilds a Discount from the parcel must read in this order: amount marker
     * with optional double, code, group, reusable int, name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null amount is written as a 0 marker, otherwise a 1 marker and the value
        if (discountAmount == null) {
            dest.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeFlagAndDouble(dest, 1, discountAmount)
        }
        dest.writeString(discountCode)
        dest.writeString(discountGroup)
        // The Boolean travels as an int, 1 for true and 0 for false.
        dest.writeInt(if (discountIsReusable) 1 else 0)
        dest.writeString(discountName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Discount> = ModelParcelCreator(20) as Parcelable.Creator<Discount>
    }
}
