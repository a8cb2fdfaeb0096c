package com.bellavia

import java.util.Date

/**
 * A single Branch URL query parameter.
 *
 * @property name The name of the query parameter.
 * @property value The value of the query parameter.
 * @property timestamp When the query parameter was captured.
 * @property isDeepLink Whether this query parameter is a deep link.
 * @property validityWindow The validity window of the query parameter.
 */
data class BranchUrlQueryParameter(
    var name: String? = null,
    var value: String? = null,
    var timestamp: Date? = null,
    var isDeepLink: Boolean = false,
    var validityWindow: Long = 0,
)
