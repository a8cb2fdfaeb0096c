package com.evdedex.infra.utils

object StringUtils {

    /**
     * Returns a boolean value indicating whether the string is empty or not.
     * @param str - A CharSequence to be checked.
     * @return true if the str is empty
     * @return false if the str is not empty.
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        // Only null or zero length count as empty. A whitespace-only string does not.
        return str == null || str.length == 0
    }
}
