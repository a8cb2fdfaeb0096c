/*
 * Holds the delivery details of an order, filled in from JSON by a Moshi-generated adapter and
 * flattened into an Android Parcel so it can travel between components. writeToParcel emits the
 * properties in declaration order. Strings go in directly. Nullable numbers and the nullable
 * Boolean are each preceded by an int presence flag. The reading side must consume values in
 * exactly this sequence, because a Parcel carries positions, not names.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

@JsonClassMarker(generateAdapter = true)
data class Delivery(
    @Json(name = "deliveryId")
    val deliveryId: String?,
    @Json(name = "dropOffAddressCity")
    val dropOffAddressCity: String?,
    @Json(name = "dropOffAddressId")
    val dropOffAddressId: String?,
    @Json(name = "dropOffAddressLine1")
    val dropOffAddressLine1: String?,
    @Json(name = "dropOffAddressLine2")
    val dropOffAddressLine2: String?,
    @Json(name = "dropOffAddressState")
    val dropOffAddressState: String?,
    @Json(name = "dropOffAddressZipCode")
    val dropOffAddressZipCode: String?,
    @Json(name = "dropOffAddressCountryCode")
    val dropOffAddressCountryCode: String?,
    @Json(name = "dropOffContactFirstName")
    val dropOffContactFirstName: String?,
    @Json(name = "dropOffContactLastName")
    val dropOffContactLastName: String?,
    @Json(name = "dropOffContactPhoneNumber")
    val dropOffContactPhoneNumber: String?,
    @Json(name = "dropOffInstructions")
    val dropOffInstructions: String?,
    @Json(name = "feeAmount")
    val feeAmount: Double?,
    @Json(name = "feeDiscountAmount")
    val feeDiscountAmount: Double?,
    @Json(name = "feeSubTotalAmount")
    val feeSubTotalAmount: Double?,
    @Json(name = "feeTaxAmount")
    val feeTaxAmount: Double?,
    @Json(name = "meetsMinimumOrderValue")
    val meetsMinimumOrderValue: Boolean = false,
    @Json(name = "minimumOrderValue")
    val minimumOrderValue: Double?,
    @Json(name = "serviceFeeAmount")
    val serviceFeeAmount: Double?,
    @Json(name = "serviceFeeDiscountAmount")
    val serviceFeeDiscountAmount: Double?,
    @Json(name = "serviceFeeSubTotalAmount")
    val serviceFeeSubTotalAmount: Double?,
    @Json(name = "serviceFeeTaxAmount")
    val serviceFeeTaxAmount: Double?,
    @Json(name = "tipAmount")
    val tipAmount: Double?,
    @Json(name = "totalAmount")
    val totalAmount: Double?,
    @Json(name = "isContactlessDelivery")
    val isContactlessDelivery: Boolean?
) : Parcelable {
    // Returns 0 because writeToParcel writes only strings, ints and doubles, with no file
    // descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here lands at the next position in the parcel, so reordering, adding or removing
    // a line shifts everything after it for whoever reads the parcel back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so the twelve string properties need no presence flag.
        dest.writeString(this.deliveryId)
        dest.writeString(this.dropOffAddressCity)
        dest.writeString(this.dropOffAddressId)
        dest.writeString(this.dropOffAddressLine1)
        dest.writeString(this.dropOffAddressLine2)
        dest.writeString(this.dropOffAddressState)
        dest.writeString(this.dropOffAddressZipCode)
        dest.writeString(this.dropOffAddressCountryCode)
        dest.writeString(this.dropOffContactFirstName)
        dest.writeString(this.dropOffContactLastName)
        dest.writeString(this.dropOffContactPhoneNumber)
        dest.writeString(this.dropOffInstructions)
        // writeDouble takes a primitive, so a null amount cannot be written as a double. A flag of
        // 0 alone marks null, and a flag of 1 is followed by the value. For example, a null
        // feeAmount writes just 0, while 4.5 writes 1 and then 4.5. The same pattern repeats for
        // every Double? below.
        if (this.feeAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.feeAmount)
        }
        if (this.feeDiscountAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.feeDiscountAmount)
        }
        if (this.feeSubTotalAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.feeSubTotalAmount)
        }
        if (this.feeTaxAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.feeTaxAmount)
        }
        // This Boolean is non-null, so it is stored as a single int, 1 or 0, with no presence flag
        // in front.
        dest.writeInt(if (this.meetsMinimumOrderValue) 1 else 0)
        if (this.minimumOrderValue == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.minimumOrderValue)
        }
        if (this.serviceFeeAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.serviceFeeAmount)
        }
        if (this.serviceFeeDiscountAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.serviceFeeDiscountAmount)
        }
        if (this.serviceFeeSubTotalAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.serviceFeeSubTotalAmount)
        }
        if (this.serviceFeeTaxAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.serviceFeeTaxAmount)
        }
        if (this.tipAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.tipAmount)
        }
        if (this.totalAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.totalAmount)
        }
        // The nullable Boolean takes up to two ints. Null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (this.isContactlessDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isContactlessDelivery) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = ModelParcelCreator(18) as Parcelable.Creator<Delivery>
    }
}
