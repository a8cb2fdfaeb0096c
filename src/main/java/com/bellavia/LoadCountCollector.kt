/*
 * Counts paired begin and end events into three counters and mirrors whether each counter is above
 * zero into a CountsHolder. Each emitted event moves one counter up or down. The three positive
 * flags are then compared with the holder's, and the holder is invalidated once, only if any flag
 * changed. The IntRefs are supplied from outside, so their counts persist across emits.
 */
package com.bellavia

import androidx.compose.foundation.interaction.PressInteraction.Press as PageRequest
import androidx.compose.foundation.interaction.FocusInteraction.Focus as EventEnteredState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class LoadCountCollector(
    val extendedCount: Ref.IntRef,
    val startedCount: Ref.IntRef,
    val enteredCount: Ref.IntRef,
    val counts: CountsHolder
) : FlowCollector2<Any> {

    override suspend fun emit(event: Any) {
        // Anything that is not a LoadEvent makes this cast throw ClassCastException before any
        // counter changes.
        val activationEvent = event as LoadEvent
        // Events matching no branch leave the counters unchanged, but the flags are still
        // rechecked.
        when (activationEvent) {
            is PageRequest -> extendedCount.element++
            is PageRequestOther -> extendedCount.element--
            is PageRequestWrapper -> extendedCount.element--
            is NoOpCallback2 -> startedCount.element++
            is EventStopped -> startedCount.element--
            is EventEnteredState -> enteredCount.element++
            is EventExitedState -> enteredCount.element--
        }
        // A counter below zero, for example -1 after two end events and one begin event, counts as
        // inactive, just like zero.
        val extendedActive = extendedCount.element > 0
        val startedActive = startedCount.element > 0
        val enteredActive = enteredCount.element > 0
        var didUpdate = false
        if (counts.hasExtended != extendedActive) {
            counts.hasExtended = extendedActive
            didUpdate = true
        }
        if (counts.hasStarted != startedActive) {
            counts.hasStarted = startedActive
            didUpdate = true
        }
        if (counts.hasEntered != enteredActive) {
            counts.hasEntered = enteredActive
            didUpdate = true
        }
        // Invalidating once after all three checks avoids a separate invalidation for each flag
        // that flipped.
        if (didUpdate) {
            counts.invalidate()
        }
    }
}
