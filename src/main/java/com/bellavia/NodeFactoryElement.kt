/*
 * A modifier element that creates a ShimmerNode from a float spring spec. On update it pushes the
 * spec into the existing node, and its hash depends only on that spec.
 */
package com.bellavia

import androidx.compose.animation.core.SpringSpec as ShimmerAnimationSpec
import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.ModifierNodeElement

internal class NodeFactoryElement(val value: ShimmerAnimationSpec<Float>) : ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode = ShimmerNode(this.value)

	override fun equals(other: Any?): Boolean {
		if (other is NodeFactoryElement && other.value == this.value) {
			val style: ShimmerStyle = ShimmerDefaults.style
			if (style == style) {
				return true
			}
		}
		return false
	}

    override fun update(node: ModifierNode) {
        (node as ShimmerNode).animationSpec = this.value
    }

    /**
     * Folds two constant -1.0f hashes together with the spec's hash.
     */
    override fun hashCode(): Int = ((-1.0f).hashCode() + ((-1.0f).hashCode() * 31) + (this.value.hashCode() * 31)) * 31
}
