/*
 * Attaches a PrefetchState to a modifier node. create gives a new node the state, and update
 * pushes the element's state into an existing node. Equality and hashing use only prefetchState.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
internal class TraversablePrefetchStateModifierElement(val prefetchState: PrefetchState) : NodeElement<ModifierNode>() {

    /**
     * Sets the state right after construction, so a new node never runs without one.
     */
    override fun create(): ModifierNode {
        val node = PrefetchStateModifierNode()
        node.prefetchState = prefetchState
        return node
    }

    /**
     * Two elements holding equal prefetch states compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraversablePrefetchStateModifierElement) return false

        if (prefetchState != other.prefetchState) return false

        return true
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    /**
     * The cast assumes the node is the PrefetchStateModifierNode that create returned.
     */
    override fun update(node: ModifierNode) {
        (node as PrefetchStateModifierNode).prefetchState = prefetchState
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
