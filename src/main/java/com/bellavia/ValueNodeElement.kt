/*
 * Compose modifier element that carries a Flow. Equality and hashing depend only on the flow, so
 * an equal element lets Compose keep the existing node. update invalidates the node and assigns
 * the new flow only when the flows differ.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement
import kotlinx.coroutines.flow.Flow

internal class ValueNodeElement constructor(
    val value: Flow<Any>
) : ModifierNodeElement<ValueModifierNode>() {

    override fun create(): ValueModifierNode {
        return ValueModifierNode().apply { value = this@ValueNodeElement.value }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement) {
            return false
        }
        return other.value == this.value
    }

    override fun update(node: ValueModifierNode) {
        if (node.value != this.value) {
            node.invalidate()
            node.value = this.value
        }
    }

    override fun hashCode(): Int {
        return this.value.hashCode() * 31
    }
}
