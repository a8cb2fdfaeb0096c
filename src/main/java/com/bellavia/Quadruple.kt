package com.bellavia

/**
 * Represents a quadruple of four values.
 *
 * @property first the first value.
 * @property second the second value.
 * @property third the third value.
 * @property fourth the fourth value.
 */
class Quadruple(val first : t2e?,val second : t2e?,val third : t2e?,val fourth : t2e?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equality compares all four fields in order; two quadruples with the same values in
        // different positions are unequal.
        if (other !is com.bellavia.Quadruple) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false

        return true
    }

    override fun hashCode(): Int {
        // Calling hashCode on a null field yields 0 through Kotlin's nullable extension, so
        // all-null quadruples hash to 0.
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        return result
    }
}
