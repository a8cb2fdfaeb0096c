/*
 * Singleton element whose node carries no state. Equality is identity, so every use compares
 * equal, and update has nothing to copy.
 */
package com.bellavia

object NoOpModifier : NodeElement<NoOpNode>() {

    override fun create(): NoOpNode {
        return NoOpNode()
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    override fun update(node: NoOpNode) {
        // The node has no state to update.
    }
}
