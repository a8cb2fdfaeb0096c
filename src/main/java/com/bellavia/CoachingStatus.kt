/*
 * Immutable record of a key with dismissed and scheduled flags; equality compares all three.
 */
package com.bellavia

data class CoachingStatus(
    val key: String,
    val dismissed: Boolean,
    val scheduled: Boolean
)
