/*
 * Marks an event type that carries an optional throwable and message.
 */
package com.bellavia.core.logevent

interface LogEventErrorType : LogEventType {
    val throwable: Throwable?
    val message: String?
}
