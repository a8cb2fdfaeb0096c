package com.bellavia

import com.fullstory.FS

/**
 * Sends each record as a session event named by its component tag; the event carries the
 * record's parameters, its level and its message.
 */
class EventLogSink : Logger6 {
    override fun log(
        level: LogLevel2,
        tag: String,
        message: String?,
        payload: Map<String, Any>,
        th: Throwable?,
        destination: LogDestination,
    ) {
        val properties = payload.toMutableMap<String, Any?>()
        properties["LEVEL"] = level.name
        properties["MESSAGE"] = message
        FS.event(tag, properties)
    }
}
