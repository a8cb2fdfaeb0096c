/*
 * Builds and refreshes a Compose modifier node that holds a density-based offset lambda, with its
 * right-to-left flag always set to true. create seeds a new node and update overwrites an existing
 * one.
 */
package com.bellavia

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element that offsets its content by a pixel offset computed from the [Density].
 * The offset is always RTL-aware.
 */
internal class OffsetPxModifier(
    val offset: Density.() -> IntOffset,
    inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<OffsetPxModifierNode>() {
    override fun create(): OffsetPxModifierNode {
        val node = OffsetPxModifierNode()
        node.offset = offset
        node.rtlAware = true
        return node
    }

    override fun update(node: OffsetPxModifierNode) {
        // A relayout is requested only when the lambda is a different instance or the flag was
        // false, so a new lambda with the same logic still triggers one.
        if (node.offset !== this.offset || !node.rtlAware) {
            node.requireLayoutNode().requestRelayout(false)
        }
        node.offset = this.offset
        node.rtlAware = true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val otherModifier = other as? OffsetPxModifier
        // Equality is lambda identity only.
        return otherModifier != null && offset === otherModifier.offset
    }

    override fun hashCode(): Int = true.hashCode() + offset.hashCode() * 31

    override fun toString(): String = "OffsetPxModifier(offset=$offset, rtlAware=true)"
}
