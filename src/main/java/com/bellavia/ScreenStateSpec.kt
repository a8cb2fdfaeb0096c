/*
 * Describes a modifier element built from six settings. d creates a GestureHandler node from them,
 * and g pushes the same values into an existing node, passing null in the first and fifth slots
 * both times. Equality and hash cover all six fields.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode3
private class ScreenStateSpec(
    val stateKey: Renderer2,
    val sessionInfo: ksa,
    val expanded: Boolean,
    val visible: Boolean,
    val position: SuspendFloatAction?,
    val metadata: gu9?
) : cp9() {

    override fun d(): ModifierNode3 {
        return GestureHandler(
            null,
            position,
            metadata,
            sessionInfo,
            null,
            stateKey,
            expanded,
            visible
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is ScreenStateSpec) {
            return stateKey == other.stateKey
                    && sessionInfo == other.sessionInfo
                    && expanded == other.expanded
                    && visible == other.visible
                    && position == other.position
                    && metadata == other.metadata

        } else {
            return false
        }
    }

    /**
     * The hash folds in each field with a factor of 31, using 0 for a null position or metadata,
     * and the two booleans go through HashCodeHelper.combine.
     */
    override fun hashCode(): Int = ((HashCodeHelper.combine(
            HashCodeHelper.combine((stateKey.hashCode() * 31 + sessionInfo.hashCode()) * 961, 31, expanded),
            31, visible)
            + (position?.hashCode() ?: 0)) *31
            + (metadata?.hashCode() ?: 0)) *31

    override fun g(node: ModifierNode3) {
        // The cast throws unless the node is a GestureHandler like the one d creates.
        val handler = node as GestureHandler
        handler.update(
            null,
            position,
            metadata,
            sessionInfo,
            null,
            stateKey,
            expanded,
            visible,
        )
    }
}
