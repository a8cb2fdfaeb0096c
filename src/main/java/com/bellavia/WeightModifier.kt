/*
 * Holds a size value and flag for a SizeNodeElement node. d makes a new node with them and g
 * copies them onto an existing one. Equality and hash use both fields.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
class WeightModifier(
    val offset: Float,
    val expanded: Boolean
) : cp9() {

    override fun d(): ModifierNode3 {
        val hd = SizeNodeElement()
        hd.sizeValue = offset
        hd.enabled = expanded
        return hd
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? WeightModifier)?.let { offset == it.offset && expanded == it.expanded } ?: false
    }

    override fun g(yo: ModifierNode3) {
        // The cast throws if the node is not a SizeNodeElement.
        val hd = yo as SizeNodeElement
        hd.sizeValue = offset
        hd.enabled = expanded
    }

    override fun hashCode(): Int {
        return (offset.hashCode() * 31) + expanded.hashCode()
    }
}
