// Stand-in for the appointment scheduler SDK's listener (com.evdedex.lpappointmentscheduler; no
// registry here serves the SDK, and the tree holds parts of it without this interface): told
// when the user selects an appointment slot.
package com.evdedex.lpappointmentscheduler

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

interface AppointmentSelectionListener {
    fun onAppointmentSelected(appointment: AppointmentSlot)
}
