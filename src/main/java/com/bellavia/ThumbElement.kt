/*
 * Modifier element that builds a ThumbNode from an interaction source, a checked flag and a spring
 * spec, and copies new values into an existing node on update. The node's start values begin as
 * NaN. Update creates each animation only after its start value is set, and only once. Equality
 * and hashing cover the same three properties.
 */
package com.bellavia

import androidx.compose.animation.core.SpringSpec as ShimmerAnimationSpec

/** Element that creates and updates the [ThumbNode] modifier node. */
internal class ThumbElement(
    val interactionSource: InteractionEventSource,
    val checked: Boolean,
    val animationSpec: ShimmerAnimationSpec<Float>,
) : NodeElement<ThumbNode>() {
    override fun create() = ThumbNode().also {
        it.interactionSource = interactionSource
        it.checked = checked
        it.animationSpec = animationSpec
        // NaN means there is no start value yet, which keeps update from creating animations.
        it.primaryStart = Float.NaN
        it.secondaryStart = Float.NaN
    }

    override fun update(node: ThumbNode) {
        node.interactionSource = interactionSource
        // The node is invalidated only when checked actually changes, so the comparison must come
        // before the assignment.
        if (node.checked != checked) invalidateNode(node)
        node.checked = checked
        node.animationSpec = animationSpec
        // Create each animation once its start value is known.
        if (node.secondaryAnimation == null && !node.secondaryStart.isNaN()) {
            node.secondaryAnimation = createAnimation(node.secondaryStart)
        }
        // Neither animation is rebuilt once it exists, so a later change to a start value is
        // ignored.
        if (node.primaryAnimation == null && !node.primaryStart.isNaN()) {
            node.primaryAnimation = createAnimation(node.primaryStart)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbElement) return false

        if (interactionSource != other.interactionSource) return false
        if (checked != other.checked) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String =
        "ThumbElement(interactionSource=$interactionSource, checked=$checked, " +
                "animationSpec=$animationSpec)"
}
