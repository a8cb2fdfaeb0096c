/*
 * Creates a LambdaModifierNode with a fresh LambdaNodeState, and on update swaps in the current
 * block and tells the node it changed.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.ModifierNodeElement

private class LambdaModifierElement(
    private val block: Function1<*, *>
) : ModifierNodeElement<ModifierNode>() {
    override fun create() = LambdaModifierNode(LambdaNodeState(), block)

    override fun update(node: ModifierNode) {
        (node as LambdaModifierNode).block = block
        node.onBlockChanged()
    }

    /**
     * Equality is by block identity, so Compose reuses the node without update while the same
     * lambda instance is passed.
     */
    override fun equals(other: Any?): Boolean {
        return this@LambdaModifierElement === other ||
                other is LambdaModifierElement && block === other.block
    }

    override fun hashCode(): Int = block.hashCode()
}
