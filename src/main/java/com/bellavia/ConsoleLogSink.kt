package com.bellavia

import com.fullstory.FS

/**
 * Writes each record to the device log under its component tag, at the record's level, with its
 * parameters after the message.
 */
class ConsoleLogSink : Logger6 {
    override fun log(
        level: LogLevel2,
        tag: String,
        message: String?,
        payload: Map<String, Any>,
        th: Throwable?,
        destination: LogDestination,
    ) {
        val text = if (payload.isEmpty()) message.orEmpty() else "${message.orEmpty()} $payload"
        when (level) {
            LogLevel2.VERBOSE -> FS.log_v(tag, text, th)
            LogLevel2.DEBUG -> FS.log_d(tag, text, th)
            LogLevel2.INFO -> FS.log_i(tag, text, th)
            LogLevel2.WARN -> FS.log_w(tag, text, th)
            LogLevel2.ERROR -> FS.log_e(tag, text, th)
        }
    }
}
