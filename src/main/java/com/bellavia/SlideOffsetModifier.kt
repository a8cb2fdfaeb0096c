/*
 * Builds a composed modifier that takes the full width, then animates its height to minOffset and
 * its x offset to a target from offsetRange, both with 250 ms tweens on the standard easing.
 */
package com.bellavia

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp as DpValue

/**
 * Composed modifier that fills the available width and animates its height towards
 * [minOffset] and its horizontal offset towards a target derived from [offsetRange].
 */
class SlideOffsetModifier(
    val minOffset: Float,
    val offsetRange: SizeRange
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Must stay paired with endReplaceGroup before returning so the composer's group stack
        // stays balanced.
        composer.startReplaceGroup(-634438971)
        val easing = AnimationEasings.standard
        val heightState = DpAnimations.animateAsState(
            minOffset,
            tween(durationMillis = 250, easing = easing),
            composer
        )
        val rangeStart = offsetRange.min
        // The offset target is (extent + 2 × min − minOffset) / 2; for example, min 10, extent 100
        // and minOffset 40 give (100 + 20 − 40) / 2 = 40.
        val offsetState = DpAnimations.animateAsState(
            (offsetRange.extent + rangeStart + rangeStart - minOffset) / 2,
            tween(durationMillis = 250, easing = easing),
            composer
        )
        val result = SizeModifiers.height(
            OffsetModifiers.offset(
                SizeModifiers.wrapContentHeight(
                    SizeModifiers.fillMaxWidth(modifier, 1.0f),
                    AlignmentDefaults.contentAlignment
                ),
                x = (offsetState.value as DpValue).value
            ),
            (heightState.value as DpValue).value
        )
        composer.endReplaceGroup()
        return result
    }
}
