/*
 * Aligns along one axis by passing the placeable's clampedX, the available size and the layout
 * direction to the stored alignment. Two instances are equal, and hash alike, when their
 * alignments are equal.
 */
package com.bellavia

class HorizontalCrossAxisAlignment(
    horizontal: HorizontalBias
) : Campus() {
    val horizontal: AlignmentVertical = horizontal

    override fun alignInternal(
        size: Int,
        layoutDirection: TextDirection,
        placeable: ScrollOffsetState
    ): Int {
        return horizontal.align(placeable.clampedX, size, layoutDirection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalCrossAxisAlignment) return false
        return this.horizontal == other.horizontal
    }

    override fun hashCode(): Int {
        return horizontal.hashCode()
    }

    override fun toString(): String = "HorizontalCrossAxisAlignment(horizontal=$horizontal)"
}
