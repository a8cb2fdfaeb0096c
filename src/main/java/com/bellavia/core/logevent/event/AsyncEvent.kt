/*
 * Defines async events, where each Run uses its task string as the id.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class AsyncEvent(override val id: String) : LogEventIdType {
    data class Run(val task: String) : AsyncEvent(task)
}
