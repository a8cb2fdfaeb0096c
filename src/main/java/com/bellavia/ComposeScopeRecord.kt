/*
 * Tracks one Compose scope: its owner, anchor, stored block, flag bits and observation maps. State
 * changes are passed to the owner. After release, anchor checks fail and invalidations return
 * IGNORED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.compose.runtime.Anchor

class ComposeScopeRecord(@JvmField var owner: ScopeOwner?) {
    @JvmField
    var flags = 0

    @JvmField
    var anchor: Anchor? = null

    @JvmField
    var block: Function2<*, *, *>? = null

    @JvmField
    var sequence = 0

    @JvmField
    var observed: ObservedInstanceMap? = null

    @JvmField
    var derived: MultiValueMapSource? = null

    val isAnchorValid: Boolean
        get() {
            if (owner != null) {
                val currentAnchor: Anchor? = anchor
                // True only while an owner is attached and the anchor still reports valid.
                if (currentAnchor != null && currentAnchor.valid) {
                    return true
                }
            }

            return false
        }

    fun handleStateChange(value: Any?): InvalidationOutcome {
        val currentOwner: ScopeOwner? = owner
        return if (currentOwner != null) {
            val outcome: InvalidationOutcome? = currentOwner.invalidate(this, value)
            // A missing owner and a null outcome both count as IGNORED.
            if (outcome != null) outcome else InvalidationOutcome.IGNORED
        } else {
            InvalidationOutcome.IGNORED
        }
    }

    fun release() {
        val currentOwner: ScopeOwner? = owner
        if (currentOwner != null) {
            currentOwner.onScopeReleased()
        }

        owner = null
        derived = null
        observed = null
        block = null
    }

    fun setForcedFlag(forced: Boolean) {
        flags = if (forced) {
            // Bit 32 is the forced flag, and -33 clears only that bit, so flags 33 becomes 1.
            flags or 32
        } else {
            flags and -33
        }
    }

    companion object {
        @JvmStatic
        fun hasDerivedStateChanged(state: DerivedStateHolder, values: MultiValueMapSource): Boolean {
            val policy = state.policy
            // Uses AppServiceFacade.variantEleven when the state has no policy. Returns true when
            // values holds a value that is not equivalent to the state's current value.
            val effectivePolicy = if (policy == null) AppServiceFacade.variantEleven else policy

            return !effectivePolicy.equivalent(state.peekResult().currentValue, values.valueFor(state))
        }
    }
}
