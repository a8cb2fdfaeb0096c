// Stand-in for the appointment scheduler SDK's week callback (com.evdedex.lpappointmentscheduler.views;
// no registry here serves the SDK, and the tree holds parts of it without this interface): the
// week view is told which day the user picked, and its date view.
package com.evdedex.lpappointmentscheduler.views

import com.evdedex.lpappointmentscheduler.models.Day

interface LPAppointmentWeekInterface {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
