package com.bellavia

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Date-to-text formatting of Encoder's companion (its formatDate calls this), in its own
 * object so that callers do not depend on the rest of Encoder.
 */
object DateFormatting {
    /**
     * An invalid outputFormat makes DateTimeFormatter.ofPattern throw
     * IllegalArgumentException. locale controls month and day names.
     */
    @JvmStatic
    fun formatDate(date: Date, outputFormat: String, locale: Locale = Locale.getDefault(), forceUTCTimezone: Boolean = false): String {
        val formatter = DateTimeFormatter.ofPattern(outputFormat, locale)
        val dateZoned = if (forceUTCTimezone) {
            date.toInstant().atZone(ZoneId.of("UTC"))
        } else {
            date.toInstant().atZone(ZoneId.systemDefault())
        }
        return formatter.format(dateZoned)
    }
}
