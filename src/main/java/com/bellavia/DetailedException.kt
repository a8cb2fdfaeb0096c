/*
 * Adds an optional underlying throwable to BaseDetailedException's message and error map.
 */
package com.bellavia

class DetailedException(
        message: String,
        errors: Map<*, *>?,
        @JvmField val throwable: Throwable?
) : BaseDetailedException(message, errors)
