/*
 * Holds a string key paired with a resource-backed message for one coaching error.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

data class CoachingError(
    val key: String,
    val message: StringResourceHolder
)
