/*
 * Sealed UI log events; Click, Swipe and View each pass their element string up as the event id.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class UiEvent(override val id: String) : LogEventIdType {
    data class Click(val element: String) : UiEvent(element)
    data class Swipe(val element: String) : UiEvent(element)
    data class View(val element: String) : UiEvent(element)
}
