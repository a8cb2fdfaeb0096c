/*
 * Carries an order's tax-and-fee total together with its tax, delivery service fee and delivery
 * regulatory fee, each of which is optional. TaxAndFeesJsonAdapter reads and writes it as JSON,
 * and it can also travel in Android parcels.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableCreator

@JsonClassMarker(generateAdapter = true)
data class TaxAndFees(
    @Json(name = "taxAndFeeTotal")
    val taxAndFeeTotal: Double?,
    @Json(name = "tax")
    val tax: Double?,
    @Json(name = "deliveryServiceFee")
    val deliveryServiceFee: Double?,
    @Json(name = "deliveryRegulatoryFee")
    val deliveryRegulatoryFee: Double?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written in declaration order as an int flag: 0 for null, or 1 followed by its
     * double. With all four fields null this writes four ints, and the CREATOR must read the same
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.taxAndFeeTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.taxAndFeeTotal)
        }

        if (this.tax == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.tax)
        }

        if (this.deliveryServiceFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.deliveryServiceFee)
        }

        if (this.deliveryRegulatoryFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.deliveryRegulatoryFee)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TaxAndFees> = ParcelableCreator(6) as Parcelable.Creator<TaxAndFees>
    }
}
