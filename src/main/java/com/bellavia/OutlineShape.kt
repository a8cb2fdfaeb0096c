/*
 * Builds outlines for a few shapes chosen by kind, reading width from the upper 32 bits and height
 * from the lower 32 bits of the packed size. Kinds 0 and 1 stretch the rectangle by
 * OutlineDefaults.overflow past the top and bottom, or past the left and right. Kind 2 is a
 * rounded box with a triangular point rising above the middle of its top edge. Any other kind
 * takes its rectangle from ResultUnwrapper.rectOf with offset 0L and the size.
 */
package com.bellavia

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density as ScreenDensity

class OutlineShape(val kind: Int) : ShapeSpec {

    companion object {
        val TopShape = OutlineShape(0)
        val StartShape = OutlineShape(1)
    }

    override fun createOutline(size: Long, layoutDirection: Direction, density: ScreenDensity): ExtrasUtils {
        when (kind) {
            0 -> {
                // For example, a 100 x 40 size with 8 px of overflow gives Rect(0, -8, 100, 48).
                val f = density.toPx(OutlineDefaults.overflow)
                val intBitsToFloat = Float.fromBits((size shr 32).toInt())
                val bottom = Float.fromBits((size and 0xFFFFFFFFL).toInt()) + f
                val rect = Rect(0f, -f, intBitsToFloat, bottom)
                return RectOutline(rect)
            }
            1 -> {
                val f = density.toPx(OutlineDefaults.overflow)
                val right = Float.fromBits((size shr 32).toInt()) + f
                val intBitsToFloat = Float.fromBits((size and 0xFFFFFFFFL).toInt())
                val rect = Rect(-f, 0f, right, intBitsToFloat)
                return RectOutline(rect)
            }
            2 -> {
                // If f converts to 10 px on a 200 px width, the box starts at y = 10 and the point
                // runs from (90, 10) to (100, 0) to (110, 10).
                val f: Float = density.dpToPx(10)
                val f2: Float = density.dpToPx(15)
                val r2 = Path()
                val f3 = 0f + f
                val intBitsToFloat = Float.fromBits((size shr 32).toInt())
                val intBitsToFloat2 = Float.fromBits((size and 0xFFFFFFFFL).toInt())
                // Same corner radius packed into both halves of the long.
                val x = (f2.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xFFFFFFFFL)
                ShapePath.addRoundRect(r2, RoundedBox(0f, f3, intBitsToFloat, intBitsToFloat2, x, x, x, x))
                r2.nativePath.moveTo(Float.fromBits((size shr 32).toInt()) / 2.0f - f, f3)
                r2.lineTo(Float.fromBits((size shr 32).toInt()) / 2.0f, 0.0f)
                r2.lineTo(Float.fromBits((size shr 32).toInt()) / 2.0f + f, f3)
                return PathOutline(r2)
            }
            else -> {
                val rect = ResultUnwrapper.rectOf(0L, size)
                return RectOutline(rect)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 3 has a fixed name. Every other kind falls back to the default toString.
            3 -> "RectangleShape"
            else -> super.toString()
        }
    }
}
