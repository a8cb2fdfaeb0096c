/*
 * Moves a meal's order details across Android process or component boundaries by flattening its
 * lists, flags, amounts and ids into a Parcel in one fixed order. Nested drinks, entrees and sides
 * write themselves into the same Parcel, each list preceded by its size. Reading is delegated to
 * the CREATOR object, which must consume values in exactly the order that writeToParcel emits
 * them.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory

/**
 * Defaults on the lists and booleans let JSON leave those keys out. The nullable amounts and ids
 * have no defaults, so every caller must pass them, and the JSON adapter passes null when a key is
 * absent.
 */
@JsonClassMarker(generateAdapter = true) data class Meal(
    @Json(name = "drinks") val drinks: List<Drink> = emptyList(),
    @Json(name = "entrees") val entrees: List<Entree> = emptyList(),
    @Json(name = "isHostMeal") val isHostMeal: Boolean = false,
    @Json(name = "isMealAvailable") val isMealAvailable: Boolean = false,
    @Json(name = "mealDiscountAmount") val mealDiscountAmount: Double?,
    @Json(name = "mealExtendedPrice") val mealExtendedPrice: Double?,
    @Json(name = "mealId") val mealId: String?,
    @Json(name = "mealName") val mealName: String?,
    @Json(name = "mealSubTotalAmount") val mealSubTotalAmount: Double?,
    @Json(name = "mealTaxAmount") val mealTaxAmount: Double?,
    @Json(name = "mealTotalAmount") val mealTotalAmount: Double?,
    @Json(name = "mealUnitPrice") val mealUnitPrice: Double?,
    @Json(name = "preconfiguredMealId") val preconfiguredMealId: String?,
    @Json(name = "preconfiguredMealName") val preconfiguredMealName: String?,
    @Json(name = "sides") val sides: List<Side> = emptyList(),
    @Json(name = "wasMealModified") val wasMealModified: Boolean = false
) : Parcelable {
    /**
     * Returns 0 because nothing in the written data needs special marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as a count followed by that many elements, so a reader must read
        // the count first; an empty list writes only 0.
        dest.writeInt(this.drinks.size)
        for (drink in this.drinks) {
            drink.writeToParcel(dest, flags)
        }

        dest.writeInt(this.entrees.size)
        for (entree in this.entrees) {
            entree.writeToParcel(dest, flags)
        }

        // Booleans go in as int 1 or 0 because the writes here use no boolean-specific Parcel
        // call.
        dest.writeInt(if (this.isHostMeal) 1 else 0)
        dest.writeInt(if (this.isMealAvailable) 1 else 0)
        // Nullable doubles are written as a presence flag followed by the value
        if (this.mealDiscountAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mealDiscountAmount)
        }

        if (this.mealExtendedPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mealExtendedPrice)
        }

        // writeString accepts null, so the string fields need no presence flag, unlike the
        // nullable doubles.
        dest.writeString(this.mealId)
        dest.writeString(this.mealName)
        if (this.mealSubTotalAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mealSubTotalAmount)
        }

        if (this.mealTaxAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mealTaxAmount)
        }

        if (this.mealTotalAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mealTotalAmount)
        }

        if (this.mealUnitPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(this.mealUnitPrice)
        }

        dest.writeString(this.preconfiguredMealId)
        dest.writeString(this.preconfiguredMealName)
        dest.writeInt(this.sides.size)
        for (side in this.sides) {
            side.writeToParcel(dest, flags)
        }

        // This is the final value, so the whole sequence above is the parcel format; adding,
        // removing or reordering a write shifts every value a reader sees after it.
        dest.writeInt(if (this.wasMealModified) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meal> = ParcelableFactory(5) as Parcelable.Creator<Meal>
    }
}
