/*
 * Tracks how many presses are active: PageRequest increments the count, PageRequestOther and
 * PageRequestWrapper decrement it, and other interactions leave it unchanged. The owner is active
 * while the count is above zero and is invalidated only when that state flips; two presses
 * followed by one end leave a count of 1, still active.
 */
package com.bellavia

import androidx.compose.foundation.interaction.PressInteraction.Press as PageRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class LoadingStateCollector(val activeCount: Ref.IntRef, val owner: InteractionStateNode) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val interaction = value as CallbackMarker
        val isPageRequest = interaction is PageRequest
        var active = true
        val intRef = activeCount
        if (isPageRequest) {
            intRef.element++
        } else if (interaction is PageRequestOther) {
            intRef.element--
        } else if (interaction is PageRequestWrapper) {
            intRef.element--
        }
        if (intRef.element <= 0) {
            active = false
        }
        val node = owner
        if (node.hasInteraction != active) {
            node.hasInteraction = active
            TextSizeUnits.invalidate(node)
        }
    }
}
