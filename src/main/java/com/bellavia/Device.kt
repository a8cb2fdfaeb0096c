package com.bellavia

/**
 * Any field may be null when the value is unknown.
 */
data class Device(
    val architecture: String?,
    val brand: String?,
    val model: String?
)
