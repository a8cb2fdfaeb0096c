/*
 * Holds five boolean flags, a nullable string and a nullable Int, built from JSON by Moshi's
 * generated adapter. It is also flattened into a Parcel in a fixed field order.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ParcelableFactory
import com.bellavia.ReflectionAndParcelHelpers

/**
 * The booleans default to false, so their keys may be absent from the JSON. The string and the Int
 * have no default and are always passed as read, null included.
 */
@JsonClassMarker(generateAdapter = true)
data class OnlineOrdering(
    @param:Json(name = "onlineOrderingBulkOrdersAccepted") val onlineOrderingBulkOrdersAccepted: Boolean = false,
    @param:Json(name = "onlineOrderingCreditCardsAccepted") val onlineOrderingCreditCardsAccepted: Boolean = false,
    @param:Json(name = "onlineOrderingDotComSearchEnabled") val onlineOrderingDotComSearchEnabled: String?,
    @param:Json(name = "onlineOrderingEnabled") val onlineOrderingEnabled: Boolean = false,
    @param:Json(name = "onlineOrderingGiftCardsAccepted") val onlineOrderingGiftCardsAccepted: Boolean = false,
    @param:Json(name = "onlineOrderingTaxAssessed") val onlineOrderingTaxAssessed: Boolean = false,
    @param:Json(name = "restaurantTerminalSiteId") val restaurantTerminalSiteId: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each boolean is written as a 1 or 0 int. The side that reads the Parcel must consume values
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (onlineOrderingBulkOrdersAccepted) 1 else 0)
        dest.writeInt(if (onlineOrderingCreditCardsAccepted) 1 else 0)
        dest.writeString(onlineOrderingDotComSearchEnabled)
        dest.writeInt(if (onlineOrderingEnabled) 1 else 0)
        dest.writeInt(if (onlineOrderingGiftCardsAccepted) 1 else 0)
        dest.writeInt(if (onlineOrderingTaxAssessed) 1 else 0)

        // Copied to a local so that the null check smart-casts. A null id is written as a lone 0;
        // otherwise the helper gets 1 and the id.
        val id = restaurantTerminalSiteId
        if (id == null) {
            dest.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeIntegerToParcel(dest, 1, id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineOrdering> = ParcelableFactory(9) as Parcelable.Creator<OnlineOrdering>
    }
}
