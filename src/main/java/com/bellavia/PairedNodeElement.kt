/*
 * Compose modifier element that creates and updates a PairedNode from two optional ComposeState
 * values, and sets the node's weight to 1f in both cases.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement

private class PairedNodeElement(
    val first: ComposeState? = null,
    val second: ComposeState? = null
) : ModifierNodeElement<PairedNode>() {
    
    override fun create() = PairedNode().apply {
        this.weight = 1f
        this.first = this@PairedNodeElement.first
        this.second = this@PairedNodeElement.second
    }

    override fun update(node: PairedNode) {
        node.weight = 1f
        node.first = this.first
        node.second = this.second
    }

    /**
     * Equality compares only the two states because weight is the same 1f on every instance;
     * hashCode adds that constant as well, so equal elements still hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairedNodeElement) return false
        return first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + 1f.hashCode()
        return result
    }
}
