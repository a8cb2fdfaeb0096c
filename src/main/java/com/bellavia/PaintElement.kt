/*
 * A modifier element whose nodes are ResultStateProvider instances carrying color as their source.
 * create sets the color on a new node, and update sets it on an existing one. Equality rests on
 * color alone, while hashCode hashes only color.bias.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
class PaintElement(val color: AlignmentVertical) : NodeElement<ResultStateProvider>() {
    override fun create(): ResultStateProvider {
        return ResultStateProvider().also { it.source = this.color }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? PaintElement ?: return false
        return this.color == element.color
    }

    override fun update(node: ModifierNode3) {
        (node as ResultStateProvider).source = this.color
    }

    override fun hashCode(): Int {
        return this.color.bias.hashCode()
    }
}
