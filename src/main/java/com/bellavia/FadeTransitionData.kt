/*
 * Value holder for a fade transition's animation spec. Its equality, hash and text are built as if
 * it also carried an alpha of 0.
 */
package com.bellavia

import androidx.compose.animation.core.FiniteAnimationSpec

class FadeTransitionData(animationSpec: FiniteAnimationSpec<Float>) {

    /**
     * Animation spec used for the fade.
     */
    @JvmField
    val animationSpec: FiniteAnimationSpec<Float>

    init {
        this.animationSpec = animationSpec
    }

    override fun equals(obj: Any?): Boolean {
        var isEqual: Boolean
        isEqual = true
        if (this !== obj) {
            if (obj is FadeTransitionData) {
                // The float comparison is always equal, so two instances match exactly when their
                // specs are equal.
                if (java.lang.Float.compare(0.0f, 0.0f) == 0 && this.animationSpec == obj.animationSpec) {
                    return isEqual
                }
            }
            isEqual = false
        }
        return isEqual
    }

    override fun hashCode(): Int {
        // floatToIntBits(0.0f) is 0, so the hash equals animationSpec.hashCode().
        return java.lang.Float.floatToIntBits(0.0f) * 31 + this.animationSpec.hashCode()
    }

    override fun toString(): String {
        return "Fade(alpha=" + "0.0" + ", animationSpec=" + this.animationSpec + ')'
    }
}
