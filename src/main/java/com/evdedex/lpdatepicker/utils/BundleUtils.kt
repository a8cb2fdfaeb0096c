/*
 * Bundle properties that store and read the picker's params and result as Parcelables under fixed
 * keys. The JvmName makes Java see them as static members of BundleUtils.
 */
@file:JvmName("BundleUtils")

package com.evdedex.lpdatepicker.utils

import android.os.Bundle
import com.evdedex.lpdatepicker.model.DatePickerParams
import com.evdedex.lpdatepicker.model.DatePickerResult

internal var Bundle.datePickerParams: DatePickerParams?
    inline get() = getParcelable("info.date_picker")
    set(value) = putParcelable("info.date_picker", value)

internal var Bundle.datePickerResult: DatePickerResult?
    inline get() = getParcelable("date_picker_result")
    set(value) = putParcelable("date_picker_result", value)
