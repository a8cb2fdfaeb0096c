/*
 * Formats a Duration as seconds, using a DecimalFormat taken per thread from a shared cache.
 */
package com.bellavia

import java.text.DecimalFormat
import kotlin.time.Duration
import kotlin.time.DurationUnit

object DurationFormatter {
    @JvmField
    val decimalFormatCache = ThreadLocalHolder(10)

    /**
     * Converts to fractional seconds first, so 1500 ms is formatted from 1.5; throws
     * IllegalStateException when the cache yields null.
     */
    @JvmStatic
    fun formatSeconds(duration: Duration): String = (checkNotNull(
        decimalFormatCache.get(),
    ) {
        "DecimalFormat not available on this thread. This is unexpected."
    } as DecimalFormat).format(duration.toDouble(unit = DurationUnit.SECONDS))
}
