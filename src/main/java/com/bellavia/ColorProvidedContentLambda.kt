/*
 * Renders tooltip content in a Box whose size is bounded by the tooltip maximum and minimum widths
 * and the edge inset, and which is padded by the content padding. Inside it, the wrapped
 * composable lambda sees the tint color and the resolved content text style through composition
 * locals.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda as ComposableConfigHolder

internal class ColorProvidedContentLambda(
    private val edgeInset: Float,
    private val tint: Long,
    private val content: ComposableConfigHolder,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .boundedSize(TooltipMetrics.MaxWidth, TooltipMetrics.MinWidth, edgeInset)
                .innerPadding(TooltipMetrics.ContentPadding),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            // The tint is a packed Long whose bits are reinterpreted as ULong to rebuild the
            // Color, so the value must hold raw Color bits.
            CompositionLocalProvider(
                ContentTint.local provides ColorTokens3(tint.toULong()),
                TextComposable.local provides TextStyles.resolve(TextToken.Content),
                content = content
            )
        }
    }
}
