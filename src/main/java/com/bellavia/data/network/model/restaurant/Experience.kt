/*
 * Holds seven Boolean flags, each of which is false when its key is missing from the JSON. The
 * generated Moshi adapter reads the keys named in the Json annotations. writeToParcel packs the
 * flags for the ModelParcelCreator held in CREATOR.
 */
package com.bellavia.data.network.model.restaurant

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.ModelParcelCreator

/**
 * The Json annotations decide the wire keys, so renaming a property leaves the JSON unchanged as
 * long as its annotation keeps the key. The parcel, by contrast, depends on constructor order.
 */
@JsonClassMarker(generateAdapter = true)
data class Experience(
    @Json(name = "curbsidePickupEnabled")
    val curbsidePickupEnabled: Boolean = false,
    @Json(name = "diningRoomOpen")
    val diningRoomOpen: Boolean = false,
    @Json(name = "digitalKitchen")
    val digitalKitchen: Boolean = false,
    @Json(name = "walkupWindowEnabled")
    val walkupWindowEnabled: Boolean = false,
    @Json(name = "pickupInsideEnabled")
    val pickupInsideEnabled: Boolean = false,
    @Json(name = "crewTipPickupEnabled")
    val pickupCrewTippingEnabled: Boolean = false,
    @Json(name = "crewTipDeliveryEnabled")
    val deliveryCrewTippingEnabled: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each Boolean becomes an int, 1 or 0, in constructor order, so reads must follow that same
     * order. The parcel carries property values, not the Json names; crewTip names map to
     * the pickupCrewTipping and deliveryCrewTipping properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (curbsidePickupEnabled) {
            1
        } else {
            0
        })
        dest.writeInt(if (diningRoomOpen) {
            1
        } else {
            0
        })
        dest.writeInt(if (digitalKitchen) {
            1
        } else {
            0
        })
        dest.writeInt(if (walkupWindowEnabled) {
            1
        } else {
            0
        })
        dest.writeInt(if (pickupInsideEnabled) {
            1
        } else {
            0
        })
        dest.writeInt(if (pickupCrewTippingEnabled) {
            1
        } else {
            0
        })
        dest.writeInt(if (deliveryCrewTippingEnabled) {
            1
        } else {
            0
        })
    }

    /**
     * Android reads CREATOR as a static field to rebuild an Experience. The same
     * ModelParcelCreator class also serves Address and Chipotlane, each with a different number.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Experience> = ModelParcelCreator(26) as Parcelable.Creator<Experience>
    }
}
