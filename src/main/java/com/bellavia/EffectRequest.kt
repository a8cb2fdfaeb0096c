/*
 * Bundles a key, a visual effect and bounds into one request, with the bounds held through
 * CompoundButtonBindings.stateOf rather than as the raw Rect.
 */
package com.bellavia

import androidx.compose.ui.geometry.Rect

class EffectRequest(key: EffectKey, effect: VisualEffect, bounds: Rect) {
    public final val key: EffectKey
    public final val effect: VisualEffect
    public final val bounds: StateFlowHolder

    init {
        this.key = key
        this.effect = effect
        this.bounds = CompoundButtonBindings.stateOf(bounds)
    }

    /**
     * bounds is left out, so requests with equal key and effect match even when their bounds
     * differ; the class check is exact, so a subclass instance never matches.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null || other.javaClass != EffectRequest::class.java) {
            return false
        } else if (!(this.key == (other as EffectRequest).key)) {
            return false
        } else {
            return this.effect == other.effect
        }
    }

    public override fun hashCode(): Int {
        val keyHash: Int = this.key.hashCode()
        return keyHash * 31 + this.effect.hashCode()
    }
}
