/*
 * A singleton Compose modifier element that builds a DefaultModifierNode and counts as equal only
 * to itself.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
object DefaultModifierElement : NodeElement<DefaultModifierNode>() {

    override fun create(): ModifierNode {
        return DefaultModifierNode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(node: ModifierNode) {
        // Nothing is copied into the node; the cast only asserts its type.
        node as DefaultModifierNode
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }
}
