/*
 * Builds the calendar's data: weekday titles and a list of seven-day weeks spanning a date range,
 * with each day flagged visible when the appointment map has a key for it. calculateVisibleWeeks
 * steps a midnight cursor day by day and asks isVisibleDay, which formats each date with a
 * resource pattern. The other helpers format and compare dates in the first configured locale.
 * weekOffset is shared mutable state that the weekday title view reads.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.Week
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Appointments utilities
 */
internal object AppointmentUtils {

    /**
     * The weekday title view adds this to each Sunday-first title index modulo 7, so a value of 1
     * starts the row at Monday.
     */
    var weekOffset: Int = 1

    /**
     * Returns seven names in Sunday-to-Saturday order by moving one calendar through the current
     * week and formatting each day.
     */
    fun getDayOfTitlesList(context: Context, format: String): List<String> {
        val res = mutableListOf<String>()
        val formatter = SimpleDateFormat(format, getLocale(context))
        val week = arrayOf(
            Calendar.SUNDAY,
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY
        )
        val calendar = Calendar.getInstance()

        for (i in week.indices) {
            calendar[Calendar.DAY_OF_WEEK] = week[i]
            res += formatter.format(calendar.time)
        }
        return res
    }

    /**
     * Works in place and returns the same instance, so callers pass a clone.
     */
    private fun setToMidnight(calendar: Calendar): Calendar {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar
    }

    /**
     * Map keys must use the lp_appointment_available_date_format pattern, since a day counts as
     * visible only on an exact string match.
     */
    private fun isVisibleDay(context: Context,
                             currentDay: Calendar,
                             visibleAppointmentDays: Map<String, List<AppointmentSlot>>): Boolean {

        val sdfApi = SimpleDateFormat(context.resources.getString(R.string.lp_appointment_available_date_format), getLocale(context))
        val dateString = sdfApi.format(currentDay.time)
        return visibleAppointmentDays.containsKey(dateString)
    }

    /**
     * Any value other than exactly "mon" picks Sunday as the first day. startDate is moved back in
     * place, so the caller's calendar changes.
     */
    fun calculateVisibleWeeks(context: Context,
                              startDate: Calendar,
                              endDate: Calendar,
                              firstDayOfTheWeek: String,
                              visibleAppointmentDays: Map<String, List<AppointmentSlot>>): ArrayList<Week> {

        // get first day of the week in Java calendar system ( 1 - sunday ... 7 - saturday)
        val firstDayInt = when (firstDayOfTheWeek.contentEquals("mon")) {
            true -> Calendar.MONDAY
            false -> Calendar.SUNDAY
        }

        // getting first day of the week
        while (startDate[Calendar.DAY_OF_WEEK] != firstDayInt) {
            // For example, with Monday first, a Wednesday start steps back two days to Monday.
            startDate.add(Calendar.DAY_OF_MONTH, -1)
        }

        var currWeekCalendar = startDate.clone() as Calendar
        // The cursor sits at midnight while endDate keeps its time, so an endDate of Thursday noon
        // still includes Thursday.
        val iterDay = setToMidnight(currWeekCalendar.clone() as Calendar)
        val res: ArrayList<Week> = arrayListOf()
        while (!currWeekCalendar.after(endDate)) {
            val daysOfWeek = arrayListOf<Day>()
            for (dow in 0..6) {
                // create instance of the calendar in case we add days
                val calDay: Calendar = iterDay.clone() as Calendar
                val isVisit = isVisibleDay(context, calDay, visibleAppointmentDays)
                daysOfWeek.add(Day(calDay, isVisit))
                iterDay.add(Calendar.DAY_OF_MONTH, 1)

                // For example, ending on Thursday with Monday first pads Friday, Saturday and
                // Sunday as invisible days; if the week is already full, the padding adds nothing.
                if (iterDay.after(endDate)) {
                    // move the days for the current week to fill the needed array
                    // if needed ( if days not full - this should happen only for the last week)
                    while (iterDay[Calendar.DAY_OF_WEEK] != firstDayInt) {
                        // create instance of the calendar in case we add days
                        val calDay: Calendar = iterDay.clone() as Calendar
                        daysOfWeek.add(Day(calDay, false))
                        iterDay.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    res.add(Week(daysOfWeek))
                    return res
                }
            }

            res.add(Week(daysOfWeek))
            currWeekCalendar = iterDay.clone() as Calendar
        }

        return res
    }

    /**
     * Formats epoch milliseconds and lowercases the result in the same locale, so AM becomes am.
     */
    fun getTimeText(calendar: Long, format: String, context: Context): String {
        return SimpleDateFormat(format, getLocale(context)).format(calendar).lowercase(getLocale(context))
    }

    fun getCalendarDate(time: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar
    }

    fun getDateText(calendar: Calendar, format: String, context: Context): String {
        return SimpleDateFormat(format, getLocale(context)).format(calendar.time)
    }

    fun getLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]
    }

    fun hasSameDate(one: Calendar, second: Calendar): Boolean {
        return hasSameMonth(one, second) && one[Calendar.DAY_OF_MONTH] == second[Calendar.DAY_OF_MONTH]
    }

    fun hasSameMonth(one: Calendar, second: Calendar): Boolean {
        return (one[Calendar.YEAR] == second[Calendar.YEAR] && one[Calendar.MONTH] == second[Calendar.MONTH])
    }
}
