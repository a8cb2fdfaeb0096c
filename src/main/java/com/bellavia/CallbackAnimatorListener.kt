/*
 * Adapts a nullable callback to Animator.AnimatorListener and reacts only to the end of an
 * animation, while every other callback does nothing.
 */
package com.bellavia

import android.animation.Animator

/**
 * Animator listener that runs [onEnd] when the animation ends.
 */
class CallbackAnimatorListener(
    val kind: Int,
    val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {

    private fun ignore(animator: Animator) {}

    private fun skip(animator: Animator) {}

    private fun discard(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Only kind 1 tolerates a null onEnd. Every other kind requires it to be non-null.
        when (kind) {
            0 -> onEnd!!.invoke()
            1 -> onEnd?.invoke()
            else -> onEnd!!.invoke()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
