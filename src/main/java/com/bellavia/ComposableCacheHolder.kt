/*
 * Gives composition a BoxMeasurePolicy for an alignment and bias, reusing one shared instance for
 * TopStart with LEFT_BIAS.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal abstract class ComposableCacheHolder {
    companion object {
        val defaultCache = BoxMeasurePolicy(ContentAlignments.TopStart, ViewUtils3.LEFT_BIAS)

        @Composable
        fun rememberCachedPair(
            alignment: ContentAlignment,
            bias: LayoutBias
        ): BoxMeasurePolicy {
            return if (alignment == ContentAlignments.TopStart && bias == ViewUtils3.LEFT_BIAS) {
                defaultCache
            } else {
                // Keyed on both arguments, so a new policy is built only when either of them
                // changes.
                remember(alignment, bias) {
                    BoxMeasurePolicy(alignment, bias)
                }
            }
        }
    }
}
