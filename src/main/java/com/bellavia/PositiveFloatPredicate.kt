/*
 * Wraps one float and reports whether it is strictly positive.
 */
package com.bellavia

internal class PositiveFloatPredicate(
    val value: Float
) {
    /**
     * Zero, negative zero and NaN all give false.
     */
    fun isPositive(): Boolean = value > 0f
}
