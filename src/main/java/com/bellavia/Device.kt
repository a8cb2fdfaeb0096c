package com.bellavia

/**
 * Any field may be null when the value is unknown.
 * All three fields are nullable, so any of them may be absent.
 */
data class Device(
    val architecture: String?,
    val brand: String?,
    val model: String?
)
