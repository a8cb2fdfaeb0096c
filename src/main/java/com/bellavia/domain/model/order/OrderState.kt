/*
 * Holds an order's tracking state and converts it to and from an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: three strings, four booleans
 * written as 1 or 0 ints, an optional enum, the vehicle info, a count-prefixed meal list, then the
 * restaurant id and the tracking URL.
 */
package com.bellavia.domain.model.order

import android.os.Parcel
import android.os.Parcelable
import com.bellavia.FulfilmentMode
import com.bellavia.data.network.model.arrival.VehicleInfo

data class OrderState(
    val orderId: String,
    val fulfilmentTime: String,
    val lastSeenDeliveryStatus: String?,
    val isDelivery: Boolean,
    val isComplete: Boolean,
    val isFulfilled: Boolean,
    val isRated: Boolean,
    val pickUpLocation: FulfilmentMode?,
    val vehicleInfo: VehicleInfo?,
    val meals: List<Parcelable>,
    val restaurantId: Int,
    val deliveryTrackUlr: String,
) : Parcelable {

    /**
     * Reads the values back in writeToParcel's order; a null orderId, fulfilmentTime or tracking
     * URL becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().let { if (it != 0) FulfilmentMode.valueOf(parcel.readString().orEmpty()) else null },
        parcel.readParcelable(VehicleInfo::class.java.classLoader),
        mutableListOf<Parcelable>().apply {
            // The count written before the meals decides how many are read, so a count of 3 reads
            // three Parcelables.
            repeat(parcel.readInt()) {
                // Meal classes are resolved with OrderState's class loader, and !! throws if a
                // meal reads back as null.
                add(parcel.readParcelable(OrderState::class.java.classLoader)!!)
            }
        },
        parcel.readInt(),
        parcel.readString().orEmpty()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(orderId)
        writeString(fulfilmentTime)
        writeString(lastSeenDeliveryStatus)
        writeInt(if (isDelivery) 1 else 0)
        writeInt(if (isComplete) 1 else 0)
        writeInt(if (isFulfilled) 1 else 0)
        writeInt(if (isRated) 1 else 0)
        // Presence flag, followed by the enum name when present
        if (pickUpLocation != null) {
            writeInt(1)
            writeString(pickUpLocation.name)
        } else {
            writeInt(0)
        }
        writeParcelable(vehicleInfo, flags)
        writeInt(meals.size)
        meals.forEach { writeParcelable(it, flags) }
        writeInt(restaurantId)
        writeString(deliveryTrackUlr)
    }

    /**
     * The companion is named CREATOR so Android can find it when it rebuilds an OrderState from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrderState> {
        override fun createFromParcel(parcel: Parcel) = OrderState(parcel)
        override fun newArray(size: Int): Array<OrderState?> = arrayOfNulls(size)
    }
}
