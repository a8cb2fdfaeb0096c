/*
 * Compose modifier element that hands a callback taking an IntSize to a FunctionNode. create sets
 * it on a new node and update sets it on an existing one. equals and hashCode compare the callback
 * by identity, so a new lambda instance counts as a changed element.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

class FunctionNodeElement4(
    val onChanged: (IntSize) -> Unit
) : ModifierNodeElement<FunctionNode>() {
    override fun create(): FunctionNode {
        val node = FunctionNode()
        node.onChanged = this.onChanged
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionNodeElement4) return false
        val otherOnChanged = other.onChanged
        if (this.onChanged !== otherOnChanged) return false
        return true
    }

    override fun update(node: FunctionNode) {
        node.onChanged = this.onChanged
    }

    override fun hashCode(): Int {
        return this.onChanged.hashCode()
    }

}
