/*
 * Compose modifier element that creates a node holding an InsetsSource and copies a changed source
 * into that node on update.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.ModifierNodeElement

private class InsetsSourceElement(private val state: InsetsSource) :
    ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        return ModifierNode(state)
    }

    /**
     * Equality and hashing depend only on state, so an element with an equal source counts as
     * unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsSourceElement) return false
        return other.state == state
    }

    override fun update(node: ModifierNode) {
        val state = node.insetsSource
        // The change callback runs only when the stored source differs, so an equal source
        // triggers no work.
        if (this.state != state) {
            node.insetsSource = this.state
            node.onInsetsSourceChanged()
        }
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
