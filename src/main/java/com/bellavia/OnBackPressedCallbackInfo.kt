/*
 * A key that pairs a back-pressed callback with its optional owner. Two keys are equal when both
 * callback and owner are equal, and hashCode is built from the same two fields.
 */
package com.bellavia

class OnBackPressedCallbackInfo(
    @JvmField val owner: CallbackOwner?,
    @JvmField val callback: BackPressedCallback,
) : BackHandlerKey() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBackPressedCallbackInfo) return false
        if (callback != other.callback) return false
        if (owner != other.owner) return false
        return true
    }

    /**
     * A null owner adds 0 to the hash.
     */
    override fun hashCode(): Int = callback.hashCode() * 31 + (owner?.hashCode() ?: 0)

    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
