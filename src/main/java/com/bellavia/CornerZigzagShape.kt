/*
 * Builds a Compose outline for a rectangle with sawtooth top and bottom edges. createOutline
 * passes the packed size to createPath, which converts amplitude and wavelength from dp to pixels.
 * It then traces the top teeth left to right, drops down the right side, traces the bottom teeth
 * right to left and closes up the left side.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A Shape drawing a rectangle whose top and bottom edges are zigzags.
 */
internal class CornerZigzagShape(
    private val amplitude: Float,
    private val wavelength: Float
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(createPath(size.packedValue, density))


    /**
     * size is the Long from Size.packedValue, and every tooth point is clamped so the outline
     * stays between the left and right edges.
     */
    fun createPath(size: Long, density: Density): Path
    {
        val amplitudeInPx = with(density) { amplitude.dp.toPx() }
        val wavelengthInPx = with(density) { wavelength.dp.toPx() }

        // The size is packed as two float bit patterns: width in the high bits, height in the low bits
        val height = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt())
        val width = java.lang.Float.intBitsToFloat((size shr 32).toInt())

        val aw = amplitudeInPx
        val wl = wavelengthInPx / 2

        val pathBuilder = Path()
        pathBuilder.moveTo(0f, aw)

        // Top
        var x = 0f
        // Each pass draws one tooth: up to a peak at half a wavelength, then down to amplitude
        // depth at a full wavelength, both clamped to width. With width 100 px and wavelength 40
        // px, the points are (20,0), (40,aw), (60,0), (80,aw), (100,0) and (100,aw).
        while (x < width) {
            val min = (x + wavelengthInPx).coerceAtMost(width)
            pathBuilder.lineTo((x + wl).coerceAtMost(width), 0f)
            pathBuilder.lineTo(min, aw)
            x += wavelengthInPx
        }

        // Right
        pathBuilder.lineTo(width, height - aw)

        // Bottom
        x = width
        // Mirrors the top pass from the right edge, with peaks on the bottom edge and valleys at
        // height minus amplitude.
        while (x > 0) {
            val max = (x - wavelengthInPx).coerceAtLeast(0f)
            pathBuilder.lineTo((x - wl).coerceAtLeast(0f), height)
            pathBuilder.lineTo(max, height - aw)
            x -= wavelengthInPx
        }

        // Closing joins the last bottom point (0, height - aw) back to the start at (0, aw), which
        // forms the left side.
        pathBuilder.close()
        return pathBuilder
    }
}
