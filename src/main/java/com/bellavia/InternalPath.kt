/*
 * Immutable pairing of an endpoint string with an HttpMethod3; as a data class, it compares equal
 * only when both fields match.
 */
package com.bellavia

import com.bellavia.HttpMethod3

data class InternalPath(
    val endpoint: String,
    val method: HttpMethod3,
)
