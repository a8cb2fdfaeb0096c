/*
 * Logs actions on a stored resource, one subtype per action, each passing its given id straight to
 * the sealed parent; an exhaustive when over them must cover all seven.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class ResourceEvent(override val id: String) : LogEventIdType {

	data class Clear(override val id: String) : ResourceEvent(id)
	data class Delete(override val id: String) : ResourceEvent(id)
	data class Load(override val id: String) : ResourceEvent(id)
	data class Migrate(override val id: String) : ResourceEvent(id)
	data class NotFound(override val id: String) : ResourceEvent(id)
	data class Save(override val id: String) : ResourceEvent(id)
	data class Update(override val id: String) : ResourceEvent(id)
}
