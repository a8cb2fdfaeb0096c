/*
 * Holds the details of a checkout order submission, such as the two payment cards and their
 * amounts, pickup and guest details, the submit button's bounds and a free-order flag, and moves
 * them through a Parcel. writeToParcel writes the fields in a fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence. Booleans travel as ints, and
 * nullable ints travel as a flag int followed by the value.
 */
package com.bellavia.ordering.ui.fragment.checkout.common

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.bellavia.ReflectionAndParcelHelpers
import com.bellavia.domain.model.wallet.Card

data class SubmitOrderRequest(
    val primaryPaymentCard: Card?,
    val deliveryEstimateId: String? = null,
    val primaryPaymentAmount: Double,
    val secondaryPaymentCard: Card?,
    val secondaryPaymentAmount: Double,
    val pickupTime: String?,
    val pickupLocation: Int? = null,
    val guestName: String?,
    val guestEmail: String?,
    val guestPhone: String?,
    val submitRect: Rect = Rect(),
    val isFreeOrder: Boolean,
    val sputTime: String? = null,
    val sputPosition: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, which createFromParcel relies on; adding, removing
     * or reordering a write without changing the reads shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(primaryPaymentCard, flags)
        dest.writeString(deliveryEstimateId)
        dest.writeDouble(primaryPaymentAmount)
        dest.writeParcelable(secondaryPaymentCard, flags)
        dest.writeDouble(secondaryPaymentAmount)
        dest.writeString(pickupTime)
        val location = pickupLocation
        // Nullable ints are written as a presence flag followed by the value
        if (location == null) {
            dest.writeInt(0)
        } else {
            ReflectionAndParcelHelpers.writeFlagAndInt(dest, 1, location)
        }
        dest.writeString(guestName)
        dest.writeString(guestEmail)
        dest.writeString(guestPhone)
        dest.writeParcelable(submitRect, flags)
        // The reader treats any nonzero int as true.
        dest.writeInt(if (isFreeOrder) 1 else 0)
        dest.writeString(sputTime)
        val position = sputPosition
        // Writing only a 0 flag for null is safe here because sputPosition is the last field, so
        // nothing follows it.
        if (position == null) {
            dest.writeInt(0)
            return
        }
        ReflectionAndParcelHelpers.writeFlagAndInt(dest, 1, position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitOrderRequest> = object : Parcelable.Creator<SubmitOrderRequest> {
            override fun createFromParcel(parcel: Parcel): SubmitOrderRequest {
                // This class loader is used to unmarshal the nested Card and Rect parcelables.
                val classLoader = SubmitOrderRequest::class.java.classLoader
                // Nullable ints come back from their flag: a flag of 0 gives null, and any other
                // flag is followed by an int read as the value. The Rect is forced non-null with
                // !!, so a parcel holding a null Rect here throws.
                return SubmitOrderRequest(
                    parcel.readParcelable<Card>(classLoader),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readParcelable<Card>(classLoader),
                    parcel.readDouble(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable<Rect>(classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            // Gives an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<SubmitOrderRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
