/*
 * Logs permission request outcomes as subtypes that all use the permission name as the event id,
 * so only the subtype tells them apart.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class PermissionEvent(override val id: String) : LogEventIdType {

	data class Asked(val permission: String): PermissionEvent(permission)
	data class Denied(val permission: String): PermissionEvent(permission)
	data class DoNotAsk(val permission: String): PermissionEvent(permission)
	data class Granted(val permission: String): PermissionEvent(permission)
}
