package com.bellavia

/** Number helpers: a missing number read as zero. */
object NumberUtils {

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0
}

/** The number, with null read as 0. */
fun Int?.orZero(): Int = this ?: 0

/** The number, with null read as 0.0. */
fun Double?.orZero(): Double = this ?: 0.0
