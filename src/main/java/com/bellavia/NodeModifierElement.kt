/*
 * A Compose modifier element that builds a NodeModifierNode from owner, layoutDirection and
 * interactionSource. On update, it pushes the current values into an existing node. update first
 * captures the node's previous interaction source, view and context. It then overwrites the node's
 * fields and calls rebuild when the checked conditions show a change, and it always calls refresh.
 * equals is identity, so Compose treats each new element instance as different from the last one
 * and calls update.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.node.requireLayoutNode
import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.node.ModifierNodeElement

public class NodeModifierElement(
    @JvmField public val owner: MultiLambda4,
    @JvmField public val layoutDirection: LayoutDirection,
    @JvmField public val interactionSource: InteractionSource
) : ModifierNodeElement<NodeModifierNode>() {
    override fun create(): NodeModifierNode =
        NodeModifierNode(owner, layoutDirection, interactionSource)

    override fun update(node: NodeModifierNode) {
        // These old values must be read before the assignments below, because the comparison needs
        // them.
        val oldInteractionSource = node.interactionSource
        val oldView: View = node.imageCloser
        val oldContext = node.imeAction
        node.owner = owner
        node.layoutDirection = layoutDirection
        val newInteractionSource = interactionSource
        node.interactionSource = newInteractionSource
        val view: View =
            CoreQualifiers.getSnapshotObserver(node)
        // The context comes from the node's layout node, so it is compared against the node's
        // stored imeAction.
        val context = node.requireLayoutNode().lastUsedContext

        // When canScrollBackward is null, the rebuild check is skipped and only refresh runs.
        if (node.canScrollBackward != null) {
            @Suppress("UNUSED_VARIABLE")
            val propertyKey: SemanticsPropertyKey<*> = NodeSemantics.propertyKey
            // Rebuild when the source can't update in place or anything it depends on changed
            if ((!Float.NaN.isNaN() || !Float.NaN.isNaN()) && !newInteractionSource.canUpdate()
                || !isEqual(Float.NaN, Float.NaN)
                || !isEqual(Float.NaN, Float.NaN)
                || newInteractionSource != oldInteractionSource
                || view != oldView
                || context != oldContext
            ) {
                node.rebuild()
            }
        }
        // refresh runs on every update, whether or not rebuild ran.
        node.refresh()
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int {
        // The owner's hash is folded with fixed float, boolean and long constants through 31-based
        // mixers.
        val hash = HashMixers.mixBoolean(
            CommonHelpers.mixFloat(
                Float.NaN,
                CommonHelpers.mixFloat(
                    Float.NaN,
                    LongHashing.mixLong(
                        HashMixers.mixBoolean(
                            CommonHelpers.mixFloat(Float.NaN, owner.hashCode() * 961, 31),
                            31,
                            true
                        ),
                        31,
                        9205357640488583168L
                    ),
                    31
                ),
                31
            ),
            31,
            true
        )
        // layoutDirection and interactionSource are folded in last, as (layoutDirection + hash) *
        // 31 + interactionSource.
        val result = (layoutDirection.hashCode() + hash) * 31
        return interactionSource.hashCode() + result
    }
}
