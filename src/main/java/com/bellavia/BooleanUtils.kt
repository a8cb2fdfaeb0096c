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
