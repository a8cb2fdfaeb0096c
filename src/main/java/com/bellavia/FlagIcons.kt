/*
 * Pairs a rectangle and a round ImageResourceHolder; two instances are equal when both holders are
 * equal, and the hash is 31 times the rectangle value's hash plus the round value's hash.
 */
package com.bellavia

class FlagIcons(
    val rectangle: ImageResourceHolder,
    val round: ImageResourceHolder
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagIcons) return false

        if (rectangle != other.rectangle) return false
        if (round != other.round) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rectangle.value.hashCode()
        result = 31 * result + round.value.hashCode()
        return result
    }

    override fun toString(): String {
        return "Flag(rectangle=$rectangle, round=$round)"
    }
}
