/*
 * Holds a width and height and compares, hashes and prints by both.
 */
package com.bellavia

class Viewport2(
    val width: Number,
    val height: Number
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Viewport2) return false
        // Comparison uses Number.equals, so a width of Int 1 and one of Float 1.0 count as
        // different.
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Viewport(width=$width, height=$height)"
    }
}
