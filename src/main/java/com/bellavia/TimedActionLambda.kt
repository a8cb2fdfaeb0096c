/*
 * Runs the stored suspend action with its scope and an Offset built from the timing's
 * durationMillis, and returns when the action returns.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.geometry.Offset as DurationMath

class TimedActionLambda(private val action: suspend (ThrottledDensity, DurationMath) -> Unit, private val scope: ThrottledDensity, private val timing: ChipotleSuspendLambda3) {
    suspend fun run() {
        val duration = DurationMath(timing.durationMillis)
        action.invoke(scope, duration)
    }

}
