// Stand-in for the date picker SDK's calendar views (com.evdedex.lpdatepicker.calendar.views; no
// registry here serves the SDK): told the dates picked on the calendar, the first tap of a range,
// then the whole selection (start and end; the same day for a single date).
package com.evdedex.lpdatepicker.calendar.views

import java.util.Calendar

interface LPICalendarListener {
    fun onFirstDateSelected(startDate: Calendar)

    fun onDateRangeSelected(startDate: Calendar, endDate: Calendar)
}
