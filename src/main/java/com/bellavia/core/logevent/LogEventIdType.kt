/*
 * Marks an event type identified by a string id, logged as EVENT_ID.
 */
package com.bellavia.core.logevent

interface LogEventIdType : LogEventType {
    val id: String
}
