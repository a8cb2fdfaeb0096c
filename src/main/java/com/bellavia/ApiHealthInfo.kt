/*
 * Holds a named boolean status, a health-endpoint flag defaulting to true, and an optional note.
 */
package com.bellavia

data class ApiHealthInfo(
    val name: String,
    val status: Boolean,
    val hasHealthEndpoint: Boolean = true,
    val note: String? = null
)
