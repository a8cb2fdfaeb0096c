/*
 * Paints a Compose draw scope in one of two ways, picked by which constructor ran: a gradient band
 * that slides across the width, or a flat fill whose alpha tracks a state value. Each call to
 * invoke reads progress.value afresh, so the drawing follows the state at draw time.
 */
package com.bellavia

import androidx.compose.runtime.State as ValueState
import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Variant 0 draws a gradient band whose position follows [progress];
 * variant 1 fills with [color] at an alpha that follows [progress].
 */
class CanvasPainter : Function1<DrawScope, Unit> {
    /**
     * 0 for the gradient band and 1 for the alpha fill; only the constructors set it.
     */
    private val variant: Int
    private val color: Long
    private val progress: ValueState<*>

    constructor(color: Long, progress: ValueState<*>) {
        variant = 1
        this.color = color
        this.progress = progress
    }

    constructor(progress: AnimatedState, color: Long) {
        variant = 0
        this.progress = progress
        this.color = color
    }

    override fun invoke(scope: DrawScope) {
        when (variant) {
            0 -> {
                val width = scope.size.width
                // Progress is treated as a fraction of the width: 0.25 on a 400 px canvas puts the
                // band's start at x = 100.
                val offset = (progress.value as Number).toFloat() * width
                val colors = listOf(*arrayOf(
                        ColorTokens3(color.toULong()),
                        ColorTokens3(ColorTokens3.Highlight),
                        ColorTokens3(color.toULong())
                    ))
                // Points packed as (x bits << 32) | (y bits)
                val start = (offset.toRawBits().toLong() shl 32) or
                        (0f.toRawBits().toLong() and 0xffffffffL)
                // The band's end lies 200 px right of its start; the y end uses positive infinity.
                val end = ((offset + 200).toRawBits().toLong() shl 32) or
                        (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
                scope.drawRect(LinearGradient(colors, start, end))
            }
            else -> {
                // Clamping keeps alpha in range, so a progress of 1.3 draws fully opaque and -0.2
                // draws nothing.
                val alpha = (progress.value as Number).toFloat().coerceIn(0f, 1f)
                scope.drawRect(ColorTokens3(color.toULong()), alpha = alpha)
            }
        }
    }
}
