/*
 * Holds one product event, Launch, whose id is passed through unchanged.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class ProductEvent(override val id: String) : LogEventIdType {

	data class Launch(override val id: String) : ProductEvent(id)
}
