/*
 * Treats an interaction as matching when it lasted less than a fixed 3000 ms threshold, held in
 * nanoseconds; instances compare equal by that threshold.
 */
package com.bellavia

import java.util.concurrent.TimeUnit

class TimeBasedInteractionIdentifier : InteractionIdentifier {

    val a: Long = TimeUnit.MILLISECONDS.toNanos(3000L)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if ((other?.javaClass) != TimeBasedInteractionIdentifier::class.java) {
            return false
        }
        return if (this.a == (other as TimeBasedInteractionIdentifier).a) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.a.hashCode()
    }

    override fun n(interaction: TimeInterval): Boolean {
        // Throws if endNanos is null, so the interval must be finished; a duration of exactly
        // 3,000,000,000 ns returns false.
        return interaction.endNanos!! - interaction.startNanos < this.a
    }
}
