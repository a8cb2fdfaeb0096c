package com.bellavia

/**
 * Pairs an endpoint string with its HTTP method.
 */
data class InternalPath(
    val endpoint: String,
    val method: HttpMethod,
)
