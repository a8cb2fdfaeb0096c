/*
 * Keeps the AppointmentSchedulerOperations last passed to init and forwards startImageLoading
 * calls to it until clear drops it. With none stored, the call only logs a warning.
 */
package com.evdedex.lpappointmentscheduler

import android.widget.ImageView

import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog

internal object AppointmentOperationsHolder: AppointmentSchedulerOperations {

    /**
     * A second init replaces the earlier instance, and null makes every forwarded call a logged
     * no-op.
     */
    private var appointmentSchedulerOperations: AppointmentSchedulerOperations? = null

    /**
     * Clears the stored [AppointmentSchedulerOperations]
     */
    fun clear() {
        appointmentSchedulerOperations = null
    }

    /**
     * Stores the [AppointmentSchedulerOperations] used to load images
     */
    fun init(appointmentSchedulerOperations: AppointmentSchedulerOperations) {
        this.appointmentSchedulerOperations = appointmentSchedulerOperations
    }

    override fun startImageLoading(imageView: ImageView, imageUrl: String?) {
        appointmentSchedulerOperations?.startImageLoading(imageView = imageView, imageUrl = imageUrl)
            ?: LPAppointmentLog.w(TAG, "Skip startImageLoading. appointmentSchedulerOperations = null")
    }

    private const val TAG = "AppointmentOperationsHolder"
}
