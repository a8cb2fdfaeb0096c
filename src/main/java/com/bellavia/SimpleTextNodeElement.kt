/*
 * A Compose modifier element that builds a SimpleTextNode holding context, and on update copies
 * context onto the existing node. equals and hashCode both depend only on context, so they stay
 * consistent. Compose calls update only when a new element is not equal to the old one.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.ModifierNodeElement

internal class SimpleTextNodeElement(
    val context: SizeProvider,
    block: PaymentClearBlock
) : ModifierNodeElement<ModifierNode>() {

    public override fun create(): ModifierNode {
        val node = SimpleTextNode()
        node.context = this.context
        return node
    }

    public override fun equals(other: Any?): Boolean {
        val element: SimpleTextNodeElement = other as? SimpleTextNodeElement ?: return false
        return this.context == element.context
    }

    public override fun update(node: ModifierNode) {
        val textNode: SimpleTextNode = node as SimpleTextNode
        textNode.context = this.context
    }

    public override fun hashCode(): Int {
        return this.context.hashCode()
    }
}
