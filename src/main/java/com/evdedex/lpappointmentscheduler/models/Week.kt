/*
 * Wraps one week's list of Day objects so LPAppointmentInfo can parcel its visible weeks;
 * writeToParcel writes the list and the Parcel constructor reads it back.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Model class holding the details of a single week. It used by the UI Adapter.
 */
data class Week(val days: ArrayList<Day>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel's single writeList; Day's class loader lets readList rebuild each
     * element.
     */
    constructor(parcel: Parcel) : this(ArrayList<Day>().apply { parcel.readList(this, Day::class.java.classLoader) })

    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }
}
