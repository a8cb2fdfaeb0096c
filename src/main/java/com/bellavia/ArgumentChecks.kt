package com.bellavia

/**
 * Argument precondition of AppUtils' companion (its checkArgument calls this), moved out so that
 * callers need not wait for the rest of AppUtils.
 */
object ArgumentChecks {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}
