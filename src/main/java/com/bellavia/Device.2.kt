package com.bellavia

/**
 * All three fields are nullable, so any of them may be absent.
 */
data class Device(
    val architecture: String?,
    val brand: String?,
    val model: String?
)
