/*
 * Builds AppointmentSchedulerViewModel with the given LPAppointmentInfo for a ViewModelProvider.
 * Any requested class it cannot satisfy throws IllegalArgumentException.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AppointmentSchedulerViewModelFactory(private val lpAppointmentInfo: LPAppointmentInfo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AppointmentSchedulerViewModel::class.java)) {
            // The cast holds because isAssignableFrom has just passed.
            @Suppress("UNCHECKED_CAST")
            return AppointmentSchedulerViewModel(lpAppointmentInfo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
