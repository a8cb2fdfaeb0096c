/*
 * Holds the ids, availability, amounts and quantity of one entree content line, read from JSON by
 * Moshi and passed between Android components in a Parcel. writeToParcel writes the fields in
 * their declaration order, and the creator must read them back in that same order. Adding,
 * removing or moving a field means changing both sides together.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator
import com.bellavia.ReflectionAndParcelHelpers

/**
 * One content line of an entree (a filling, a topping ...). Every field is nullable, as
 * ContentJsonAdapter reads them; ModelParcelCreator(14) reads the parcel back.
 */
@JsonClassMarker(generateAdapter = true)
data class Content(
    @Json(name = "customizationId") val customizationId: Int?,
    @Json(name = "entreeContentId") val entreeContentId: String?,
    @Json(name = "isItemAvailable") val isItemAvailable: Boolean?,
    @Json(name = "itemDiscountAmount") val itemDiscountAmount: Double?,
    @Json(name = "itemExtendedPrice") val itemExtendedPrice: Double?,
    @Json(name = "itemSubtotalAmount") val itemSubtotalAmount: Double?,
    @Json(name = "itemTaxAmount") val itemTaxAmount: Double?,
    @Json(name = "itemTotalAmount") val itemTotalAmount: Double?,
    @Json(name = "itemUnitPrice") val itemUnitPrice: Double?,
    @Json(name = "menuItemId") val menuItemId: String?,
    @Json(name = "menuItemName") val menuItemName: String?,
    @Json(name = "quantity") val quantity: Int?
) : Parcelable {

    /**
     * Zero, since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers and the nullable Boolean are a 0 marker, or a 1 marker and the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (customizationId == null) dest.writeInt(0) else ReflectionAndParcelHelpers.writeFlagAndInt(dest, 1, customizationId)
        dest.writeString(entreeContentId)
        // A present Boolean takes two ints: false is written as 1 then 0, so a reader checks the
        // first int before it reads the second.
        if (isItemAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isItemAvailable) 1 else 0)
        }
        // The six amounts go in this fixed order; swapping two list entries would make the reader
        // give one amount the other's value.
        for (amount in listOf(itemDiscountAmount, itemExtendedPrice, itemSubtotalAmount, itemTaxAmount, itemTotalAmount, itemUnitPrice)) {
            if (amount == null) dest.writeInt(0) else ReflectionAndParcelHelpers.writeFlagAndDouble(dest, 1, amount)
        }
        dest.writeString(menuItemId)
        dest.writeString(menuItemName)
        if (quantity == null) dest.writeInt(0) else ReflectionAndParcelHelpers.writeFlagAndInt(dest, 1, quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = ModelParcelCreator(14) as Parcelable.Creator<Content>
    }
}
