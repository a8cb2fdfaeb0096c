/*
 * Carries an axis and a ratio into a ModifierNodeImpl: d copies both values into a new node and g
 * copies them onto the node it is given. equals and hashCode depend on exactly those two values.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
class AlignmentRatioElement(
    private val alignment: Axis,
    private val alignmentAxisRatio: Float
) : cp9() {

    override fun d(): ModifierNode {
        val modifierNode = ModifierNodeImpl()
        modifierNode.alignment = alignment
        modifierNode.alignmentAxisRatio = alignmentAxisRatio
        return modifierNode
    }

    override fun g(node: ModifierNode) {
        // The unchecked cast throws ClassCastException for any node that is not a
        // ModifierNodeImpl.
        val modifierNode = node as ModifierNodeImpl
        modifierNode.alignment = alignment
        modifierNode.alignmentAxisRatio = alignmentAxisRatio
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlignmentRatioElement) return false
        return alignment == other.alignment &&
            alignmentAxisRatio == other.alignmentAxisRatio
    }

    override fun hashCode(): Int {
        return alignment.hashCode() * 31 + alignmentAxisRatio.hashCode()
    }
}
