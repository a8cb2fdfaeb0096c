// Stand-in for the appointment scheduler SDK's log subscriber and levels
// (com.evdedex.lpappointmentscheduler.logger; no registry here serves the SDK, and the tree holds
// parts of it without these): a subscriber gets each message with its level.
package com.evdedex.lpappointmentscheduler.logger

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}

interface AppointmentSchedulerLog {
    fun log(level: LogLevel, msg: String)
}
