package com.bellavia

/**
 * @property id ID of the session
 * @property type Type of the session
 * @property hasReplay Whether the session has a replay
 */
data class ResourceEventSession(
    val id: String,
    val type: SessionType,
    val hasReplay: Boolean?
)
