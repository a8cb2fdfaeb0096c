/*
 * Defines code-level events whose id is either the parsed data or the unhandled case string.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class CodeEvent(override val id: String) : LogEventIdType {
    data class Parse(val data: String) : CodeEvent(data)
    data class Unhandled(val case: String) : CodeEvent(case)
}
