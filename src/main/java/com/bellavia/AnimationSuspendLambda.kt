/*
 * Drives the header's two animations from its collapsed and expanded flags. Type 0 animates
 * heightAnimation towards a colour, and does nothing when heightAnimation is null. Type 1 animates
 * offsetAnimation between minHeight and maxHeight. Any other type hands the state to collectItems.
 * When collapsed is false, both animations use InstantSpec instead of a motion spec.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3

// Runs one of the header's animations, chosen by type.
suspend fun CollapsibleHeaderState.runAnimation(type: Int) {
    when (type) {
        0 -> heightAnimation?.let {
            // cachedValues is used when present; otherwise the colour set is resolved on every
            // call from two composition locals read through this state.
            val colorSet = cachedValues ?: HeaderDefaults.colors(
                LocalAccess.currentValueOf(this@runAnimation, StyleResolver.local),
                LocalAccess.currentValueOf(this@runAnimation, Defaults5.local)
            )
            // Collapsed and expanded gives expandedColor, collapsed alone gives collapsedColor,
            // and not collapsed gives defaultColor whatever expanded is.
            val value =
                if (collapsed) if (expanded) colorSet.expandedColor else colorSet.collapsedColor else colorSet.defaultColor
            val spf = if (collapsed) MotionSpecs.spec(
                LocalAccess.currentValueOf(this@runAnimation, ComposableGroup.local),
                EffectSpecs.FastEffects
            ) else InstantSpec()
            it.animateTo(ColorTokens3(value), spf)
        }

        1 -> offsetAnimation.let {
            // minHeight is chosen only when both flags are true; every other combination targets
            // maxHeight.
            val value = if (expanded && collapsed) minHeight else maxHeight
            val spf = if (collapsed) MotionSpecs.spec(
                LocalAccess.currentValueOf(this@runAnimation, ComposableGroup.local),
                EffectSpecs.FastSpatial
            ) else InstantSpec()
            it.animateTo(Dp(value), spf)
        }

        else -> CollapsibleHeaderState.collectItems(this)
    }
}
