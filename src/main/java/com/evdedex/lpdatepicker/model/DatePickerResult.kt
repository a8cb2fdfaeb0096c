package com.evdedex.lpdatepicker.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Result of opening Date picker screen
 *
 * @param params - Request to open Date picker screen
 * @param start - Date selected
 * @param end - Date selected
 *
 */
data class DatePickerResult(
    val params: DatePickerParams,
    val start: Long,
    val end: Long,
) : Parcelable {

    /**
     * The nested params must be present; a null read throws here. Read order matches
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DatePickerParams::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong()
    )

    /**
     * params is written as a nested Parcelable before the two Long values, the order the parcel
     * constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(params, flags)
        parcel.writeLong(start)
        parcel.writeLong(end)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DatePickerResult> {
        override fun createFromParcel(parcel: Parcel): DatePickerResult {
            return DatePickerResult(parcel)
        }

        override fun newArray(size: Int): Array<DatePickerResult?> {
            return arrayOfNulls(size)
        }
    }
}
