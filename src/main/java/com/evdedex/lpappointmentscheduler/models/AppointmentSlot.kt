/*
 * Describes one bookable appointment and carries it between Android components as a Parcelable.
 * Equality rests only on type, id, startTime and endTime. The parcel writes and reads all seven
 * fields in constructor order.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

data class AppointmentSlot(
    private val type: String?,
    val id: String?,
    val startTime: Long,
    val endTime: Long,
    val title: String?,
    val description: String?,
    val imageURL: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this( // secondary constructor for the Parcelable interface
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Title, description and imageURL are ignored here, so two slots that differ only in display
     * text compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when(other) {
            is AppointmentSlot -> this.type == other.type && this.id == other.id &&
                    this.startTime == other.startTime && this.endTime == other.endTime
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int { // overriding described abstract methods in the Parcelable interface
        return 0
    }

    /**
     * Write order must match the secondary constructor's reads exactly. A parcel stores no field
     * names, so swapping two writes of the same type silently swaps their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageURL)
    }

    /**
     * Named CREATOR because Android's Parcelable unpacking looks up the creator under that name.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentSlot> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlot {
            return AppointmentSlot(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<AppointmentSlot?> {
            return arrayOfNulls(size)
        }
    }
}
