package com.evdedex.lpappointmentscheduler

import android.content.Context

import com.evdedex.lpappointmentscheduler.logger.AppointmentSchedulerLog
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo

import org.json.JSONObject

/**
 * High-level component that handles a variety of appointment scheduling operations.
 */
abstract class LPAppointmentScheduler {

    companion object {

        /**
         * Handles the initialization of an appointment scheduler
         */
        @Throws(IllegalArgumentException::class)
        fun initialize(context: Context, appointmentListJSON: JSONObject): LPAppointmentInfo {
            try {
                // getString throws if "type" is missing, which is rethrown below as
                // IllegalArgumentException like other failures.
                val jsonType = appointmentListJSON.getString("type")
                if (jsonType != "scheduleSlotList") {
                    throw IllegalArgumentException("Invalid JSON Type. Type should be 'scheduleSlotList'. Current type: $jsonType")
                }
                return LPAppointmentInfo(context, appointmentListJSON)
            } catch (e: Exception) {
                LPAppointmentLog.e(TAG, "Failed to initialize appointment scheduler. $e")
                throw IllegalArgumentException(e)
            }
        }

        /**
         * Subscribes to all the LP Appointment Scheduler logs
         */
        fun subscribeToLogs(appointmentSchedulerLog: AppointmentSchedulerLog) {
            // Subscribers receive every scheduler log until removed with unSubscribeToLogs using
            // the same instance.
            LPAppointmentLog.addSubscription(appointmentSchedulerLog)
        }

        /**
         * Unsubscribes from all the LP Appointment Scheduler logs
         */
        fun unSubscribeToLogs(appointmentSchedulerLog: AppointmentSchedulerLog) {
            LPAppointmentLog.removeSubscription(appointmentSchedulerLog)
        }
    }
}

private const val TAG = "LPAppointmentList"
