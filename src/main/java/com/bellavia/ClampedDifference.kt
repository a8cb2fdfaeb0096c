/*
 * Holds two dgg operands and forwards each of the four Int methods to both with the same
 * arguments. equals, hashCode and toString all depend on the pair in order, so swapping the
 * operands gives a different value.
 */
package com.bellavia

/**
 * The difference of two [dgg] values: every result of [first] minus the matching result of
 * [second], clamped to not be less than zero.
 */
class ClampedDifference(val first: dgg, val second: dgg) : dgg {
    override fun a(density: ni4): Int {
        val width = first.a(density) - second.a(density)
        // Example: 3 - 5 gives -2, which is returned as 0, while 5 - 3 returns 2; the other three
        // methods clamp the same way.
        return if (width < 0) {
            0
        } else {
            width
        }
    }

    override fun b(density: ni4, layoutDirection: yb8): Int {
        val minWidth = (
            first.b(
                density,
                layoutDirection,
            ) - second.b(density, layoutDirection)
            )
        return if (minWidth < 0) {
            0
        } else {
            minWidth
        }
    }

    override fun c(density: ni4, layoutDirection: yb8): Int {
        val height = first.c(
            density,
            layoutDirection,
        ) - second.c(density, layoutDirection)
        return if (height < 0) {
            0
        } else {
            height
        }
    }

    override fun d(density: ni4): Int {
        val height = first.d(density) - second.d(density)
        return if (height < 0) {
            0
        } else {
            height
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClampedDifference) return false

        // Operands are compared by position, so (a - b) equals (b - a) only when a equals b.
        if (other.first == first && other.second == second) return true

        return false
    }

    override fun hashCode(): Int {
        // first is weighted by 31, which keeps the hash order-sensitive in the same way equals is.
        return 31 * first.hashCode() + second.hashCode()
    }

    override fun toString(): String {
        return "($first - $second)"
    }
}
