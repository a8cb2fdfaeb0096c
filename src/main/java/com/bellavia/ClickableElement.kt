package com.bellavia

import kotlin.Function3
import kotlinx.coroutines.flow.onStart

/**
 * Equality and hashCode cover every constructor field so an unchanged element can skip update.
 */
class ClickableElement(
    val state: GestureState,
    val axis: GestureAxis,
    val enabled: Boolean,
    val interactionTracker: InteractionTracker?,
    val startImmediately: Boolean,
    val onStart: Function3<Any?, Any?, Any?, Any?>,
    val onStop: Function3<Any?, Any?, Any?, Any?>,
    val reversed: Boolean
) : NodeElement<GestureNode>() {

    override fun create(): GestureNode {
        val node = GestureNode(startFilter, enabled, interactionTracker, axis)
        node.state = state
        node.axis = axis
        node.startImmediately = startImmediately
        node.onStart = onStart
        node.onStop = onStop
        node.reversed = reversed
        return node
    }

    /**
     * Only state, axis and reversed changes force semantics invalidation; callbacks and
     * startImmediately are reassigned every time without it.
     */
    override fun update(node: GestureNode) {
        var needsInvalidateSemantics = false
        if (node.state != state) {
            node.state = state
            needsInvalidateSemantics = true
        }
        if (node.axis != axis) {
            node.axis = axis
            needsInvalidateSemantics = true
        }
        if (node.reversed != reversed) {
            node.reversed = reversed
            needsInvalidateSemantics = true
        }
        node.onStart = onStart
        node.onStop = onStop
        node.startImmediately = startImmediately
        node.updateSemantics(
            startFilter,
            enabled,
            interactionTracker,
            axis,
            needsInvalidateSemantics
        )
    }

    /**
     * Callbacks compare by reference, so a new lambda instance each recomposition makes the
     * element unequal and triggers update.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ClickableElement
        if (state != other.state) return false
        if (axis != other.axis) return false
        if (enabled != other.enabled) return false
        if (interactionTracker != other.interactionTracker) return false
        if (startImmediately != other.startImmediately) return false
        if (onStart != other.onStart) return false
        if (onStop != other.onStop) return false
        return reversed == other.reversed
    }

    /**
     * Must stay consistent with equals: same fields, nullable tracker hashes to 0.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + axis.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (interactionTracker?.hashCode() ?: 0)
        result = 31 * result + startImmediately.hashCode()
        result = 31 * result + onStart.hashCode()
        result = 31 * result + onStop.hashCode()
        result = 31 * result + reversed.hashCode()
        return result
    }

    /**
     * One shared lambda keeps the filter identical across nodes, so passing it never counts as a
     * change.
     */
    companion object {
        // Shared start filter handed to every node this element creates or updates.
        @JvmField
        val startFilter: (Any?) -> Boolean = { true }
    }
}
