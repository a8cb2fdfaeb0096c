/*
 * A singleton modifier element that creates an empty node, never updates it, and equals only
 * itself.
 */
package com.bellavia

internal object EmptyNodeElement2 : NodeElement<EmptyModifierNode>() {

    override fun create(): EmptyModifierNode {
        return EmptyModifierNode()
    }

    override fun update(node: EmptyModifierNode) {
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1929324230
    }
}
