// Stand-in for the date picker SDK's calendar views (com.evdedex.lpdatepicker.calendar.views; no
// registry here serves the SDK): told the month the calendar shows after a page change.
package com.evdedex.lpdatepicker.calendar.views

import java.util.Calendar

interface LPICalendarPageChangedListener {
    fun onCalendarChanged(calendar: Calendar)
}
