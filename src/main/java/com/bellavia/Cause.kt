/*
 * Immutable record of one error cause: its message, optional type and stack, and its ErrorSource.
 */
package com.bellavia

import com.datadog.android.rum.model.ErrorEvent.ErrorSource

public data class Cause(
    public val message: String,
    public val type: String?,
    public val stack: String?,
    public val source: ErrorSource,
)
