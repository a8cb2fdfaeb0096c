/*
 * Wraps free-text trace messages under the message-based log type, not an id.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventMessageType

sealed class TraceEvent(override val message: String) : LogEventMessageType {

	data class Message(override val message: String) : TraceEvent(message)
}
