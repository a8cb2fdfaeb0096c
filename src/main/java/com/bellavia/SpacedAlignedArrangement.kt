package com.bellavia

import androidx.compose.ui.unit.Density

/**
 * Places items with a fixed spacing and optionally aligns the whole group in the remaining space.
 *
 * @param spacing Spacing between items, in dp.
 * @param isReversed Whether the order is mirrored for right-to-left layouts.
 * @param alignment Returns the offset added to every position for the remaining space.
 */
class SpacedAlignedArrangement(
    val spacing: Float,
    val isReversed: Boolean,
    val alignment: Function2<Int, Direction, Int>?,
) : SpacingArrangement,
    Arranger {
    /** The weight. */
    private val weight: Float = spacing

    /**
     * Gets the weight.
     *
     * @return The weight.
     */
    public override fun getWeight(): Float = weight

    /**
     * Arrange with direction.
     */
    public override fun arrangeWithDirection(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        direction: Direction,
        outPositions: IntArray,
    ) {
        // Empty sizes leave outPositions untouched.
        if (sizes.isNotEmpty()) {
            val spacingPx: Int = density.roundToPx(spacing)
            // Mirroring needs both isReversed and an Rtl direction; Ltr always keeps the forward
            // order.
            val reversed: Boolean = isReversed && direction === Direction.Rtl
            var consumedSize: Int = 0
            var lastSpacing: Int = 0
            if (!reversed) {
                var index: Int = 0
                for (size in sizes) {
                    // Clamped so no item starts past totalSize - size. With totalSize 100, sizes
                    // 40, 40, 40 and 10px spacing, the positions are 0, 50 and 60, so overflowing
                    // items overlap at the end.
                    val position: Int = minOf(consumedSize, totalSize - size)
                    outPositions[index++] = position
                    // The gap shrinks to the room left after this item and is 0 once the end is
                    // reached.
                    val spaceAfter: Int = minOf(spacingPx, totalSize - position - size)
                    consumedSize = position + size + spaceAfter
                    lastSpacing = spaceAfter
                }
            } else {
                // Walks from the last item so it gets the first position, while each position
                // still goes into its own index.
                val start = sizes.size - 1
                for (index in start downTo 0) {
                    val size = sizes[index]
                    val position: Int = minOf(consumedSize, totalSize - size)
                    outPositions[index] = position
                    val spaceAfter: Int = minOf(spacingPx, totalSize - position - size)
                    consumedSize = position + size + spaceAfter
                    lastSpacing = spaceAfter
                }
            }
            // The spacing after the last item is not part of the used size.
            val usedSize: Int = consumedSize - lastSpacing
            // The offset is applied only when space is left over; alignment receives that leftover
            // and the direction.
            if (alignment != null && usedSize < totalSize) {
                val offset: Int = alignment.invoke(totalSize - usedSize, direction)
                for (i in outPositions.indices) {
                    outPositions[i] += offset
                }
            }
        }
    }

    public override fun equals(other: Any?): Boolean =
        this === other ||
            (
                other is SpacedAlignedArrangement &&
                    Dp.isEqual(spacing, other.spacing) &&
                    isReversed == other.isReversed &&
                    alignment == other.alignment
            )

    /**
     * A null alignment hashes as 0.
     */
    public override fun hashCode(): Int =
        HashUtils.combine(spacing.hashCode() * 31, 31, isReversed) + alignment.hashCode()

    /**
     * Returns a string representation of this object.
     *
     * @return The string representation.
     */
    public override fun toString(): String =
        (
            if (isReversed) {
                ""
            } else {
                "Absolute"
            }
        ) +
            "Arrangement#spacedAligned(${Dp.toDpString(spacing)}, $alignment)"

    /**
     * Arranges in left-to-right direction.
     */
    public override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        // Always Ltr, so isReversed has no effect here.
        arrangeWithDirection(density, totalSize, sizes, Direction.Ltr, outPositions)
    }
}
