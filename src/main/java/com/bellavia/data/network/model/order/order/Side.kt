/*
 * Holds one side item of an order with its prices, identity and quantity. The generated Moshi
 * adapter fills it from JSON, and as a Parcelable it can be passed between Android components.
 * Every field except the two flags may be null, and the flags default to false when the JSON
 * leaves them out. writeToParcel flattens the fields in declaration order, and the CREATOR reads
 * them back, so both must agree on that order.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

/**
 * The JSON key itemDiscountApplied maps to the property itemDiscountAmount. generateAdapter = true
 * pairs this class with SideJsonAdapter, which uses the same keys.
 */
@JsonClassMarker(generateAdapter = true)
data class Side(
    @Json(name = "isItemAvailable")
    val isItemAvailable: Boolean = false,
    @Json(name = "isUpSell")
    val isUpSell: Boolean = false,
    @Json(name = "itemDiscountApplied")
    val itemDiscountAmount: Double?,
    @Json(name = "itemExtendedPrice")
    val itemExtendedPrice: Double?,
    @Json(name = "itemSubTotalAmount")
    val itemSubTotalAmount: Double?,
    @Json(name = "itemTaxAmount")
    val itemTaxAmount: Double?,
    @Json(name = "itemTotalAmount")
    val itemTotalAmount: Double?,
    @Json(name = "itemUnitPrice")
    val itemUnitPrice: Double?,
    @Json(name = "menuItemId")
    val menuItemId: String?,
    @Json(name = "menuItemName")
    val menuItemName: String?,
    @Json(name = "preconfiguredItemName")
    val preconfiguredItemName: String?,
    @Json(name = "quantity")
    val quantity: Int?,
    @Json(name = "sideId")
    val sideId: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is stored as the int 1 or 0. Each nullable number is written as a presence int,
     * either 1 followed by the value or 0 alone. A null itemTaxAmount therefore adds just one int
     * and no double.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.isItemAvailable) 1 else 0)
        dest.writeInt(if (this.isUpSell) 1 else 0)

        if (this.itemDiscountAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.itemDiscountAmount)
        }

        if (this.itemExtendedPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.itemExtendedPrice)
        }

        if (this.itemSubTotalAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.itemSubTotalAmount)
        }

        if (this.itemTaxAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.itemTaxAmount)
        }

        if (this.itemTotalAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.itemTotalAmount)
        }

        if (this.itemUnitPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.itemUnitPrice)
        }

        // Strings go straight to writeString, which also records null, so they need no separate
        // flag.
        dest.writeString(this.menuItemId)
        dest.writeString(this.menuItemName)
        dest.writeString(this.preconfiguredItemName)

        if (this.quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.quantity)
        }

        // sideId is written last. Reordering any write here changes the layout that the CREATOR
        // must read.
        dest.writeString(this.sideId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Side> = ParcelableFactory(28) as Parcelable.Creator<Side>
    }
}
