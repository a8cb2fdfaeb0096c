/*
 * Maps anchor keys of any type to float positions and finds the nearest one. Missing keys and an
 * empty map give NaN or null rather than throwing, and equality goes by the map alone.
 */
package com.bellavia

import kotlin.math.abs

class AnchorMap(
    val anchors: Map<Any, Float>
) {
    fun positionOf(anchor: Any): Float = anchors[anchor] ?: Float.NaN

    fun closestAnchor(position: Float): Any? {
        // Picks the least absolute distance, and ties go to the entry met first. For example,
        // anchors at 0 and 100 with position 40 give the 0 anchor.
        return anchors.entries.minByOrNull { abs(position - it.value) }?.key
    }

    fun closestAnchor(position: Float, searchUpwards: Boolean): Any? {
        // Anchors lying on the other side of the position count as infinitely far away.
        return anchors.entries.minByOrNull { item ->
            val diff = if (searchUpwards) item.value - position else position - item.value
            // Searching upwards from 40 over anchors 0 and 100 gives 100. If every anchor is
            // excluded, the first entry still wins.
            if (diff < 0) Float.POSITIVE_INFINITY else diff
        }?.key
    }

    fun maxPosition(): Float = anchors.values.maxOrNull() ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnchorMap) return false

        return anchors == other.anchors
    }

    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}
