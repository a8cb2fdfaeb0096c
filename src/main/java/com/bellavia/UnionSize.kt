/*
 * Combines two insets sources so that each intrinsic width and height is the larger of the two
 * answers, and every query reaches both sources. Equality depends on the order of the sources, so
 * a∪b does not equal b∪a unless the matching parts are equal.
 */
package com.bellavia

import androidx.compose.ui.unit.Density

internal class UnionSize(
    val first: InsetsSource,
    val second: InsetsSource
) : InsetsSource {
    /**
     * Example: minimum widths of 10 and 24 give 24.
     */
    override fun minIntrinsicWidth(density: Density): Int =
        maxOf(first.minIntrinsicWidth(density), second.minIntrinsicWidth(density))

    override fun minIntrinsicHeight(
        density: Density,
        direction: TextDirection
    ): Int =
        maxOf(
            first.minIntrinsicHeight(density, direction),
            second.minIntrinsicHeight(density, direction)
        )

    override fun maxIntrinsicHeight(
        density: Density,
        direction: TextDirection
    ): Int =
        maxOf(
            first.maxIntrinsicHeight(density, direction),
            second.maxIntrinsicHeight(density, direction)
        )

    override fun maxIntrinsicWidth(density: Density): Int =
        maxOf(first.maxIntrinsicWidth(density), second.maxIntrinsicWidth(density))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnionSize) return false
        return other.first == first && other.second == second
    }

    /**
     * Weighting the second source makes swapped operands usually hash differently, which matches
     * the order-sensitive equals.
     */
    override fun hashCode(): Int = first.hashCode() + second.hashCode() * 31

    override fun toString(): String = "($first ∪ $second)"
}
