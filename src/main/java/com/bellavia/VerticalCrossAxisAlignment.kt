/*
 * Positions content on the cross axis by passing offsetState.clampedX and i to vertical.align.
 * textDirection is ignored. Two instances are equal when their vertical values are equal.
 */
package com.bellavia

/**
 * Cross-axis alignment that positions content with a vertical alignment.
 */
class VerticalCrossAxisAlignment(
    val vertical: VerticalBiasAlignment
) : CoreQualifiers() {
    override fun l(i: Int, textDirection: TextDirection, offsetState: ScrollOffsetState): Int {
        return vertical.align(offsetState.clampedX, i)
    }

    override fun toString(): String {
        return "VerticalCrossAxisAlignment(vertical=$vertical)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalCrossAxisAlignment) return false
        val ms: VerticalCrossAxisAlignment = other as VerticalCrossAxisAlignment
        if (vertical != ms.vertical) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes only vertical.bias. This matches equals only as long as equal vertical values
        // also have equal bias.
        return vertical.bias.hashCode()
    }
}
