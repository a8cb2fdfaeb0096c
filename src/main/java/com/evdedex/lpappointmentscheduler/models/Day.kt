package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * Model class holding one day of a week: its date and whether appointments can be made on it.
 */
data class Day(val calendarDay: Calendar, val isActiveDay: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(calendarDay)
        parcel.writeByte(if (isActiveDay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(parcel.readSerializable() as Calendar, parcel.readByte() != 0.toByte())

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
