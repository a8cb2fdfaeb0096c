package com.bellavia

/**
 * Argument precondition of AppUtils' companion (its checkArgument calls this), in its own
 * object so that callers do not depend on the rest of AppUtils.
 */
object ArgumentChecks {
    @JvmStatic
    fun checkArgument(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}
