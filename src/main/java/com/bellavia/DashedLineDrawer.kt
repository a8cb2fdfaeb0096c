/*
 * Draws a dashed horizontal line across the vertical middle of a DrawScope when invoked as a
 * one-argument function. It starts at the left edge, steps forward by one dash plus one gap, and
 * clips the last dash to the canvas width.
 */
package com.bellavia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

// Draws a horizontal dashed line along the vertical center of the canvas.
class DashedLineDrawer(private val dashLength: Float, private val gapLength: Float, private val strokeWidth: Float, private val color: Long) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val drawScope = value as DrawScope
        val width = drawScope.size.width
        val height = drawScope.size.height
        // Dash, gap and stroke values are wrapped as Dp and converted with the scope's density, so
        // the constructor takes dp, not pixels.
        val dashPixels = with(drawScope) { Dp(dashLength).toPx() }
        val gapPixels = with(drawScope) { Dp(gapLength).toPx() }
        var currentX = 0.0f
        while (currentX < width) {
            // With width 100 px, dash 30 and gap 10, dashes start at 0, 40 and 80, and the third
            // is clamped to end at 100 instead of 110.
            val endX = (currentX + dashPixels).let { if (it > width) width else it }
            val midY = height / 2
            drawScope.drawLine(
                color = Color(color.toULong()),
                start = Offset(currentX, midY),
                end = Offset(endX, midY),
                strokeWidth = with(drawScope) { Dp(strokeWidth).toPx() }
            )
            currentX += dashPixels + gapPixels
        }
        return Unit
    }
}
