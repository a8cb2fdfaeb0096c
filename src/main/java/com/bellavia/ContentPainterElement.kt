/*
 * Builds and refreshes a modifier node that draws a painter. create copies the element's values
 * into a new PainterModifierNode, and update copies them into an existing one. update asks for a
 * new measurement only when the painter's intrinsic size differs, and it always asks for a redraw.
 * Equality and hash cover the painter, alignment, content scale and color filter, with alpha fixed
 * at 1, so an equal element lets Compose skip update.
 */
package com.bellavia

import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw

// Modifier element that draws [painter] with the given alignment, content scale and color filter at full alpha
class ContentPainterElement(val painter: Painter, val alignment: Alignment, val contentScale: ContentScale, val colorFilter: ColorFilterHolder?) : ModifierNodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        val node = PainterModifierNode()
        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = 1.0f
        node.colorFilter = colorFilter
        return node
    }

    override fun update(node: ModifierNode) {
        // update is only given nodes that create made, so the cast holds.
        val node = node as PainterModifierNode
        // The old painter's size is read before the painter is replaced, so the comparison is old
        // against new.
        val h = node.painter.getIntrinsicSize()
        val hasChangedIntrinsicSize = h != painter.getIntrinsicSize()
        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = 1.0f
        node.colorFilter = colorFilter
        // Only a change in intrinsic size can change the measured layout. Otherwise a redraw is
        // enough.
        if (hasChangedIntrinsicSize) {
            invalidateMeasurement(node)
        }
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (other !is ContentPainterElement) return false
        return painter == other.painter && alignment == other.alignment && contentScale == other.contentScale && 1.0f.compareTo(1.0f) == 0 && colorFilter == other.colorFilter
    }

    override fun hashCode(): Int {
        val r1 = painter.hashCode() * 31
        val r2 = (alignment.hashCode() + r1) * 31
        return combineFloatHash(1.0f, (contentScale.hashCode() + r2) * 31, 31) + (colorFilter?.hashCode() ?: 0)
    }

    override fun toString() = "ContentPainterElement(painter=$painter, alignment=$alignment, contentScale=$contentScale, alpha=${1.0f}, colorFilter=$colorFilter)"
}
