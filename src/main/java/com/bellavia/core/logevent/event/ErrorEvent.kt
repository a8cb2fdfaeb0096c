/*
 * Models an error as either a throwable or a message, and each subtype passes null for the field
 * it lacks.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventErrorType

sealed class ErrorEvent(
    override val throwable: kotlin.Throwable?,
    override val message: String?,
) : LogEventErrorType {
    /**
     * Throwable(null) leaves both fields null, so consumers must handle that case.
     * kotlin.Throwable is fully qualified because this nested class name would shadow it.
     */
    data class Throwable(override val throwable: kotlin.Throwable?) : ErrorEvent(throwable, null)
    data class Message(override val message: String?) : ErrorEvent(null, message)
}
