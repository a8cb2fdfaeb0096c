/*
 * Calendar and formatting helpers that build the picker's month, year and weekday labels. Each
 * name comes from a SimpleDateFormat pattern in the first locale of the context's configuration,
 * so labels follow the app's current language. Month lists are built by stepping a Calendar from
 * January to December, and month ranges pick entries from that list by index. The receiver-form
 * extensions at the end forward to the positional versions.
 */
package com.evdedex.lpdatepicker.utils

import android.annotation.SuppressLint
import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Calendar.YEAR
import java.util.Locale

internal fun getMonthNameList(context: Context): List<String> {
    val temp = arrayListOf<String>()
    val calendar = Calendar.getInstance()
    // Setting January keeps today's day of month. Calendar.add clamps that day to each month's
    // length, so the loop yields the twelve names in order.
    calendar.set(Calendar.MONTH, 0)
    for (i in 0..11) {
        temp.add(getMonthText(calendar, context))
        calendar.add(Calendar.MONTH, 1)
    }
    return temp
}

internal fun getMonthText(calendar: Calendar, context: Context): String {
    val monthFormat = SimpleDateFormat("MMMM", getLocale(context))
    return monthFormat.format(calendar.time)
}

@SuppressLint("SimpleDateFormat")
internal fun getDateText(
    calendar: Calendar,
    format: String,
    context: Context
): String {
    val monthFormat = SimpleDateFormat(format, getLocale(context))
    return monthFormat.format(calendar.time)
}

internal fun getMonthRange(
    minDate: Calendar,
    maxDate: Calendar,
    currentDate: Calendar,
    context: Context
): List<String> {

    val monthIntRange = arrayListOf<Int>()
    // The branch depends on which bound shares currentDate's year. With min March 2023 and max May
    // 2024, a current year of 2023 gives March to December (indices 2..11), and 2024 gives January
    // to May. Any other year gives all twelve months.
    if (minDate[YEAR] == maxDate[YEAR]) {
        for (i in minDate[MONTH]..maxDate[MONTH]) {
            monthIntRange.add(i)
        }
    } else if (minDate[YEAR] == currentDate[YEAR]) {
        for (i in minDate[MONTH]..11) {
            monthIntRange.add(i)
        }
    } else if (maxDate[YEAR] == currentDate[YEAR]) {
        for (i in 0..maxDate[MONTH]) {
            monthIntRange.add(i)
        }
    } else {
        return getMonthNameList(context)
    }

    val monthRange = arrayListOf<String>()
    val monthNameList = getMonthNameList(context)
    monthIntRange.forEach { monthRange.add(monthNameList[it]) }

    return monthRange
}

/**
 * Inclusive list of years from min to max, which is empty when min's year is after max's.
 */
internal fun getYearRange(minDate: Calendar, maxDate: Calendar): List<Int> {

    val years = arrayListOf<Int>()
    for (i in minDate[YEAR]..maxDate[YEAR]) {
        years.add(i)
    }
    return years
}

fun getCalendarDate(time: Long): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return calendar
}

fun getDayOfWeek(calendar: Calendar, context: Context): String {
    val monthFormat = SimpleDateFormat("EEEE", getLocale(context))
    return monthFormat.format(calendar.time)
}

fun getDayOfWeekNameList(context: Context): List<String> {
    val temp = arrayListOf<String>()
    // The pattern EEEEE gives the narrow weekday form, which is usually a single letter.
    val sdf: DateFormat = SimpleDateFormat("EEEEE", getLocale(context))
    val range = arrayOf(
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY
    )
    val cal: Calendar = Calendar.getInstance()
    for (i in 0..6) {
        // Only DAY_OF_WEEK changes, so the names come from the current week. The list always
        // starts on Sunday, whatever the locale's first day of the week is.
        cal[Calendar.DAY_OF_WEEK] = range[i]
        temp.add(sdf.format(cal.time))
    }
    return temp
}

fun getLocale(context: Context): Locale {
    return context.resources.configuration.locales[0]
}

// Receiver forms of the helpers above, as the date picker's callbacks call them.
@JvmName("monthTextOf")
internal fun Calendar.getMonthText(context: Context): String = getMonthText(this, context)

@JvmName("dateTextOf")
internal fun Calendar.getDateText(format: String, context: Context): String = getDateText(this, format, context)

@JvmName("dayOfWeekOf")
fun Calendar.getDayOfWeek(context: Context): String = getDayOfWeek(this, context)
