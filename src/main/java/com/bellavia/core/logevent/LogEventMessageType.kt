/*
 * Marks an event type whose required message is logged as MESSAGE.
 */
package com.bellavia.core.logevent

interface LogEventMessageType : LogEventType {
    val message: String
}
