/*
 * Compose modifier element that carries a three-argument function into a CallbackNode: create
 * builds the node with it, and update swaps it into an existing node. Equality is by identity of
 * the function, so a new lambda instance counts as a change.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
internal class Function3Holder : ModifierElement {
    public val block: Function3<*, *, *, *>

    public constructor(block: Function3<*, *, *, *>) : super() {
        this.block = block
    }

    override fun create(): ModifierNode {
        val node = CallbackNode()
        node.callback = block
        return node
    }

    override fun update(node: ModifierNode) {
        (node as CallbackNode).callback = block
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Function3Holder) {
            return false
        }
        val otherBlock = other.block
        return this.block === otherBlock
    }

    override fun hashCode(): Int {
        return block.hashCode()
    }
}
