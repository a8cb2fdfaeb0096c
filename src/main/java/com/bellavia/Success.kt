/*
 * Pairs a painter with the drawable result it came from, with value equality over both fields.
 */
package com.bellavia

class Success(
    override val painter: Painter,
    val result: DrawableResult
) : PainterResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false
        if (painter != other.painter) return false
        if (result != other.result) return false
        return true
    }

    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }

    /**
     * Equals 31 times the painter hash plus the result hash. For example, hashes 1 and 2 give 33.
     */
    override fun hashCode(): Int {
        val hash = painter.hashCode() * 31
        return result.hashCode() + hash
    }
}
