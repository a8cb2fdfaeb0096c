/*
 * Wraps a Bounds2 as a node whose bounds are its edges. It builds a rounded-rect outline path only
 * when the shape is not simple. Equality and hash depend on rect alone.
 */
package com.bellavia

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Rect

class RectBoundsNode(val rect: Bounds2) : ExtrasUtils(0) {
    // Only shapes that are not plain rectangles need an outline path.
    val graphicsLayer: GraphicsPath? = if (rect.isSimple()) null else Path().also { it.addRoundRect(rect) }

    override val bounds: Rect get() = Rect(rect.left, rect.top, rect.right, rect.bottom)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectBoundsNode) return false
        if (rect != other.rect) return false
        return true
    }

    override fun hashCode(): Int = rect.hashCode()
}
