/*
 * A single class with three behaviours chosen by mode; each one casts p1 to the type it expects.
 */
package com.bellavia

class DelayedCheckLambda(
    private val value: Long,
    private val mode: Int
) {
    suspend operator fun invoke(p1: Any): Any {
        return when (this.mode) {
            0 -> {
                (p1 as StoredPreferences).toBuilder().setValue(value).build()
            }
            // The bound is inclusive: with value 1000, a stable update whose resolveDateMs is 1000
            // returns true.
            1 -> {
                (p1 as ContactIdUpdate).isStable && p1.resolveDateMs >= value
            }

            else -> {
                val v1 = (p1 as ScheduledAction).target
                v1.update(v1.state, value, 1)
                Unit
            }
        }
    }
}
