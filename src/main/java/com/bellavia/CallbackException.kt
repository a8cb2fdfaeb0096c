/*
 * Carries a failed callback's name; cause always returns error.
 */
package com.bellavia

class CallbackException(@JvmField val callbackName: CallbackName, @JvmField val error: Throwable?) :
    RuntimeException(error) {
    override val cause: Throwable?
        get() = error
}
