// The appointment scheduler SDK's week callback, which the tree lacked (written from its callers;
// it stands here rather than in stubs/ because it takes the SDK's own Day and date view): the
// week view is told which day the user picked, and its date view.
package com.evdedex.lpappointmentscheduler.views

import com.evdedex.lpappointmentscheduler.models.Day

interface LPAppointmentWeekInterface {
    fun onDateSelected(day: Day, dateView: LPAppointmentDateView)
}
