/*
 * Immutable value grouping a resource id, an event creation time, and an optional view creation
 * timestamp.
 */
package com.bellavia

data class NetworkSettledResourceContext(
    val resourceId: String,
    val eventCreatedAtNanos: Long,
    val viewCreatedTimestamp: Long?
)
