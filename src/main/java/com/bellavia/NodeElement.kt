/*
 * A Compose modifier element that carries padding insets into a ModifierNode2. Equality and
 * hashing depend only on the insets, so an equal element lets the existing node be kept.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

internal class NodeElement(
    private val value: PaddingValues
) : ModifierNodeElement<ModifierNode2>() {
    override fun create(): ModifierNode2 {
        val node = ModifierNode2()
        node.insets = value
        return node
    }

    override fun update(node: ModifierNode2) {
        // The node is written and notified only when the insets actually differ, which avoids
        // needless change callbacks.
        if (value != node.insets) {
            node.insets = value
            node.onInsetsChanged()
        }
    }

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElement) return false
        return other.value == value
    }
}
