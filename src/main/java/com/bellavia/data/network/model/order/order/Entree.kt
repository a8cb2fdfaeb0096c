/*
 * Carries one entree's amounts, identifiers, quantity, availability flags and contents list, which
 * the adapter in this package reads from and writes to JSON, and which writeToParcel flattens into
 * an Android Parcel. Most amounts come in pairs, one for the entree and one for the item, and any
 * of them may be null. The three flags are plain booleans that default to false. The parcel layout
 * is fixed only by the order of the writes, so whatever rebuilds an Entree from a parcel must read
 * the fields in the same sequence.
 */
package com.bellavia.data.network.model.order.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator
import com.bellavia.ReflectionAndParcelHelpers

/**
 * Only contents and the three booleans have default values, and the generated adapter tracks these
 * four in its mask. A missing contents key therefore yields an empty list, while an explicit JSON
 * null for it yields null.
 */
@JsonClassMarker(generateAdapter = true)
data class Entree(
    @param:Json(name = "contents")
    val contents: List<Content>? = listOf(),
    @param:Json(name = "entreeDiscountAmount")
    val entreeDiscountAmount: Double?,
    @param:Json(name = "entreeExtendedPrice")
    val entreeExtendedPrice: Double?,
    @param:Json(name = "entreeId")
    val entreeId: String?,
    @param:Json(name = "entreeSubTotalAmount")
    val entreeSubTotalAmount: Double?,
    @param:Json(name = "entreeTaxAmount")
    val entreeTaxAmount: Double?,
    @param:Json(name = "entreeTotalAmount")
    val entreeTotalAmount: Double?,
    @param:Json(name = "entreeUnitPrice")
    val entreeUnitPrice: Double?,
    @param:Json(name = "isEntreeAvailable")
    val isEntreeAvailable: Boolean = false,
    @param:Json(name = "isItemAvailable")
    val isItemAvailable: Boolean = false,
    @param:Json(name = "isUpSell")
    val isUpSell: Boolean = false,
    @param:Json(name = "itemDiscountAmount")
    val itemDiscountAmount: Double?,
    @param:Json(name = "itemExtendedPrice")
    val itemExtendedPrice: Double?,
    @param:Json(name = "itemSubTotalAmount")
    val itemSubTotalAmount: Double?,
    @param:Json(name = "itemTaxAmount")
    val itemTaxAmount: Double?,
    @param:Json(name = "itemTotalAmount")
    val itemTotalAmount: Double?,
    @param:Json(name = "itemUnitPrice")
    val itemUnitPrice: Double?,
    @param:Json(name = "menuItemId")
    val menuItemId: String?,
    @param:Json(name = "menuItemName")
    val menuItemName: String?,
    @param:Json(name = "preconfiguredItemName")
    val preconfiguredItemName: String?,
    @param:Json(name = "quantity")
    val quantity: Int?
) : Parcelable {

    // Returns 0 because no field is written as a file descriptor or other special object.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the flag 0. Otherwise it writes the flag 1, the size, then each
        // Content's own parcel data: two contents give 1, 2 and the two entries in turn, and an
        // empty list gives 1, 0.
        contents.let { val list = it
            if (list == null) {
               parcel.writeInt(0)
            } else {
               parcel.writeInt(1)
               parcel.writeInt(list.size)
               list.forEach { val content = it
                  content.writeToParcel(parcel, flags)
               }
            }

         }
        // The null branch writes one int. A present amount writes whatever the helper emits after
        // being given the flag 1, so nulls and values take different space and must be read back
        // by flag.
        entreeDiscountAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        entreeExtendedPrice.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        // writeString accepts null itself, so the strings carry no separate presence flag, unlike
        // the amounts around them.
        parcel.writeString(entreeId)
        entreeSubTotalAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        entreeTaxAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        entreeTotalAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        entreeUnitPrice.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        // The three booleans can never be null, so each is written as a single int, 1 for true and
        // 0 for false, with no presence flag.
        parcel.writeInt(if (isEntreeAvailable) 1 else 0)
        parcel.writeInt(if (isItemAvailable) 1 else 0)
        parcel.writeInt(if (isUpSell) 1 else 0)
        itemDiscountAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        itemExtendedPrice.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        itemSubTotalAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        itemTaxAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        itemTotalAmount.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        itemUnitPrice.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeDoubleToParcel(parcel, 1, value)
            }

         }
        parcel.writeString(menuItemId)
        parcel.writeString(menuItemName)
        parcel.writeString(preconfiguredItemName)
        // quantity uses the integer helper rather than the double one, with the same lone 0 for
        // null.
        quantity.let { val value = it
            if (value == null) {
               parcel.writeInt(0)
            } else {
               ReflectionAndParcelHelpers.writeIntegerToParcel(parcel, 1, value)
            }

         }
    }

    // @JvmField exposes CREATOR as a static field, which is where Android looks for a Parcelable's
    // creator. The cast to Parcelable.Creator<Entree> is unchecked.
    companion object { @JvmField val CREATOR: Parcelable.Creator<Entree> = ModelParcelCreator(24) as Parcelable.Creator<Entree> }
}
