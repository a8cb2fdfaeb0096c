/*
 * Writes a picker Type as its ordinal and reads it back. An ordinal outside the enum's range falls
 * back to SINGLE.
 */
package com.evdedex.lpdatepicker.utils

import android.os.Parcel
import com.evdedex.lpdatepicker.model.DatePickerParams

internal fun Parcel.readCalendarType(): DatePickerParams.Type =
    DatePickerParams.Type.values().getOrElse(
        index = readInt(),
        defaultValue = { DatePickerParams.Type.SINGLE }
    )

internal fun Parcel.writeCalendarType(type: DatePickerParams.Type) {
    writeInt(type.ordinal)
}
