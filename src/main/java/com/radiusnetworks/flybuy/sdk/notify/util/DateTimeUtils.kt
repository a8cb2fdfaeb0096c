/*
 * Decides whether a recorded trigger instant falls inside the repeat interval that contains today.
 * Intervals are consecutive blocks of repeatIntervalDays counted from startDay, with day
 * boundaries taken in the clock's zone.
 */
package com.radiusnetworks.flybuy.sdk.notify.util

import androidx.annotation.Keep
import java.time.Clock
import java.time.Instant
import java.time.LocalDate

@Keep
object DateTimeUtils {
    fun didTriggerInCurrentRepeatInterval(
        clock: Clock,
        triggeredAt: Instant?,
        repeatIntervalDays: Long,
        startDay: String
    ): Boolean {
        triggeredAt?.run {
            // A null trigger skips this block and returns false, while a non-null trigger with an
            // interval under one day always counts as current.
            if (repeatIntervalDays < 1) return true

            // Integer division picks the block index, so today at startDay plus 10 days with a
            // 7-day interval gives index 1, which is the window from day 7 to day 14.
            val currentRepeatInterval: Long =
                (LocalDate.now(clock).toEpochDay() - LocalDate.parse(startDay).toEpochDay()) / repeatIntervalDays

            val repeatIntervalStart =
                LocalDate.parse(startDay).plusDays(repeatIntervalDays * currentRepeatInterval)
            val repeatIntervalEnd = LocalDate.parse(startDay)
                .plusDays(repeatIntervalDays * (currentRepeatInterval + 1))
            // Both bounds are exclusive, so a trigger exactly at the window's opening midnight is
            // not counted.
            if (isAfter(repeatIntervalStart.atStartOfDay(clock.zone).toInstant())
                && isBefore(repeatIntervalEnd.atStartOfDay(clock.zone).toInstant())
            ) {
                return true
            }
        }
        return false
    }
}
