package com.evdedex.lpdatepicker.model

import android.os.Parcel
import android.os.Parcelable
import com.evdedex.lpdatepicker.utils.readCalendarType
import com.evdedex.lpdatepicker.utils.writeCalendarType

/**
 * Request to open Date picker screen
 *
 * @param type - type of the response single date or range of dates
 * @param title - title of the Date picker screen
 * @param minDate - min date allowed to select
 * @param maxDate - max date allowed to select
 * @param dateFormat - date format
 *
 */
data class DatePickerParams(
    val type: Type,
    val title: String,
    val minDate: Long,
    val maxDate: Long,
    val dateFormat: String,
) : Parcelable {

    /**
     * Selects whether the picker returns one date or a start and end pair.
     */
    enum class Type {
        RANGE, SINGLE;

        companion object {
            @JvmStatic
            fun parse(string: String): Type {
                // Matching is exact and case-sensitive; any unrecognised string, including an
                // empty one, falls back to SINGLE.
                return when (string) {
                    "range" -> RANGE
                    "single" -> SINGLE
                    else -> SINGLE
                }
            }
        }
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other misreads the parcel. Null strings become empty strings.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readCalendarType(),
        title = parcel.readString().orEmpty(),
        minDate = parcel.readLong(),
        maxDate = parcel.readLong(),
        dateFormat = parcel.readString().orEmpty()
    )

    /**
     * Order here must match the parcel constructor: type, title, minDate, maxDate, dateFormat.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeCalendarType(type)
        parcel.writeString(title)
        parcel.writeLong(minDate)
        parcel.writeLong(maxDate)
        parcel.writeString(dateFormat)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DatePickerParams> {
        override fun createFromParcel(parcel: Parcel): DatePickerParams {
            return DatePickerParams(parcel)
        }

        override fun newArray(size: Int): Array<DatePickerParams?> {
            return arrayOfNulls(size)
        }
    }
}
