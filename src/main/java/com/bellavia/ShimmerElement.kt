/*
 * Carries a shimmer area and effect into a ShimmerModifierNode: create builds a node with both,
 * and update copies both onto an existing node. Equality uses both fields, so a change to either
 * gives a different element.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
internal class ShimmerElement : NodeElement() {
    /**
     * Both fields must be set before any method runs, or an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var area: ShimmerState
    lateinit var effect: ShimmerEffect

    override fun create(): ModifierNode3 = ShimmerModifierNode().apply {
        area = this@ShimmerElement.area
        effect = this@ShimmerElement.effect
    }

    override fun update(node: ModifierNode3) = (node as ShimmerModifierNode).run {
        area = this@ShimmerElement.area
        effect = this@ShimmerElement.effect
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerElement) return false
        if (area != other.area) return false
        if (effect != other.effect) return false
        return true
    }

    override fun hashCode(): Int = area.hashCode() * 31 + effect.hashCode()

    override fun toString(): String = "ShimmerElement(area=$area, effect=$effect)"
}
