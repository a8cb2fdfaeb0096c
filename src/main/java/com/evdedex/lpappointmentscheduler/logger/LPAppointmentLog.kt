/*
 * Fans each log call out to every registered AppointmentSchedulerLog subscriber at the matching
 * LogLevel, then passes the tag and message to FS's log call for that same level. Subscribers
 * receive only the message, never the tag.
 */
package com.evdedex.lpappointmentscheduler.logger

import com.fullstory.FS

object LPAppointmentLog {

    /**
     * Kept in registration order. A subscriber added twice is called twice per message, and
     * removeSubscription drops only its first occurrence.
     */
    private val subscriptionList: MutableList<AppointmentSchedulerLog> = mutableListOf()

    fun addSubscription(appointmentSchedulerLog: AppointmentSchedulerLog) {
        subscriptionList.add(appointmentSchedulerLog)
    }

    fun removeSubscription(appointmentSchedulerLog: AppointmentSchedulerLog) {
        subscriptionList.remove(appointmentSchedulerLog)
    }

    fun d(tag: String, message: String) {
        subscriptionList.forEach { log ->
            log.log(level = LogLevel.DEBUG, msg = message)
        }
        FS.log_d(tag, message)
    }

    fun i(tag: String, message: String) {
        subscriptionList.forEach { log ->
            log.log(level = LogLevel.INFO, msg = message)
        }
        FS.log_i(tag, message)
    }

    fun w(tag: String, message: String) {
        subscriptionList.forEach { log ->
            log.log(level = LogLevel.WARNING, msg = message)
        }
        FS.log_w(tag, message)
    }

    fun e(tag: String, message: String) {
        subscriptionList.forEach { log ->
            log.log(level = LogLevel.ERROR, msg = message)
        }
        FS.log_e(tag, message)
    }

}
