/*
 * Returns the first ErrorType constant whose desc equals the given string, or null when no
 * constant matches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bugsnag.android.ErrorType

object ErrorTypeFinder {

    @JvmStatic
    fun findByDescription(desc: String?): ErrorType? {
        for (type in ErrorType.values()) {
            if (type.desc == desc) {
                return type
            }
        }
        return null
    }
}
