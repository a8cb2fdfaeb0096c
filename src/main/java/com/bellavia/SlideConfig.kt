/*
 * Holds the two parts of a slide transition as a value: equality, hashing and toString all use
 * slideOffset and animationSpec together.
 */
package com.bellavia

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset

/** Slide transition: the offset function and the animation spec that drives it. */
class Slide(animationSpec: FiniteAnimationSpec<IntOffset>, slideOffset: Function1<*, *>) {
    val slideOffset: Function1<*, *> = slideOffset
    val animationSpec: FiniteAnimationSpec<IntOffset> = animationSpec

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is Slide) {
                if (slideOffset == other.slideOffset && animationSpec == other.animationSpec) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * For example, two Slides built from the same offset function and spec instance are equal and
     * so give the same hash.
     */
    override fun hashCode(): Int = slideOffset.hashCode() * 31 + animationSpec.hashCode()

    override fun toString(): String = "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
}
