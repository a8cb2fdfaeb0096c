package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator
import com.bellavia.ReflectionAndParcelHelpers

/**
 * One content line of an entree (a filling, a topping ...). Every field is nullable, as
 * ContentJsonAdapter reads them; ModelParcelCreator(14) reads the parcel back.
 */
@JsonClassMarker(generateAdapter = true)
data class Content(
    @ConfigField(name = "customizationId") val customizationId: Int?,
    @ConfigField(name = "entreeContentId") val entreeContentId: String?,
    @ConfigField(name = "isItemAvailable") val isItemAvailable: Boolean?,
    @ConfigField(name = "itemDiscountAmount") val itemDiscountAmount: Double?,
    @ConfigField(name = "itemExtendedPrice") val itemExtendedPrice: Double?,
    @ConfigField(name = "itemSubtotalAmount") val itemSubtotalAmount: Double?,
    @ConfigField(name = "itemTaxAmount") val itemTaxAmount: Double?,
    @ConfigField(name = "itemTotalAmount") val itemTotalAmount: Double?,
    @ConfigField(name = "itemUnitPrice") val itemUnitPrice: Double?,
    @ConfigField(name = "menuItemId") val menuItemId: String?,
    @ConfigField(name = "menuItemName") val menuItemName: String?,
    @ConfigField(name = "quantity") val quantity: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers and the nullable Boolean are a 0 marker, or a 1 marker and the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (customizationId == null) dest.writeInt(0) else ReflectionAndParcelHelpers.writeFlagAndInt(dest, 1, customizationId)
        dest.writeString(entreeContentId)
        if (isItemAvailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isItemAvailable) 1 else 0)
        }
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
