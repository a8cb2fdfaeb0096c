package com.bellavia

/**
 * Arithmetic on values that may be missing.
 */
object NullableInts {

    /** [first] minus [second], or null when either is missing. */
    @JvmStatic
    fun differenceOrNull(first: Int?, second: Int?): Int? =
        if (first != null && second != null) first - second else null
}
