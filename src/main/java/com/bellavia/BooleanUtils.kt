package com.bellavia

/**
 * Reads a nullable flag: null counts as neither true nor false, so isTrue and isFalse are both
 * false for it, and orFalse/orTrue give the default for it.
 */
object BooleanUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isFalse(value: Boolean?): Boolean = value == false

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true
}

/** The flag, with null read as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** The flag, with null read as true. */
fun Boolean?.orTrue(): Boolean = this ?: true

/** True only when the flag is set to true; null is not true. */
fun Boolean?.isTrue(): Boolean = this == true
