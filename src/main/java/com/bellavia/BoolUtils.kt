package com.bellavia

/** Boolean helpers: a missing flag counts as not set. */
object BoolUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
