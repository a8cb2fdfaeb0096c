/*
 * Relays one ValueAnimator's frames to one of four targets, chosen by kind. Each frame casts
 * target to the type that kind expects and pushes a value into it. Kinds 0 and 2 read the animated
 * value as a Float, the else branch reads it as an Int, and kind 1 ignores it. A target whose type
 * does not match its kind fails with ClassCastException on the first frame.
 */
package com.bellavia

import android.animation.ValueAnimator
import com.bellavia.ordering.ui.view.MenuTabItem

class AnimationUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Kind 0 passes the raw animated Float straight to setAlpha on the delegate's d.
                val delegate = target as com.google.android.material.textfield.d
                val animatedValue = animation.animatedValue as Float
                delegate.d.setAlpha(animatedValue)
            }
            1 -> {
                val drawable = target as g39
                // When h0 is null, OutlinedAnimation.defaultMode decides. If the mode is ENABLED
                // the drawable is only invalidated; otherwise the callback, when present, gets the
                // drawable's current progress.
                if (drawable.h0 ?: OutlinedAnimation.defaultMode == ComposeContext.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val lottieValueCallback = drawable.y
                    if (lottieValueCallback != null) {
                        lottieValueCallback.updateProgress(drawable.b.currentValue())
                    }
                }
            }
            2 -> {
                val rippleAnimation = target as RippleAlphaAnimation
                val animatedValue = animation.animatedValue as Float
                // Scales the fraction to the 0..255 alpha range with truncation, so 0.5 gives 127.
                // The unscaled fraction is kept as well.
                val intValue = (255f * animatedValue).toInt()
                rippleAnimation.overlay.setAlpha(intValue)
                rippleAnimation.animatedFraction = animatedValue
            }
            else -> {
                val tabItem = target as MenuTabItem
                MenuTabItem.DEFAULT_VALUE
                val binding = tabItem.binding
                val view = binding.animatedView
                val layoutParams = binding.animatedView.layoutParams
                val animatedValue = animation.animatedValue as Int
                layoutParams.width = animatedValue
                // Assigning layoutParams back makes the view request a new layout; changing the
                // width on the existing object alone would not remeasure it.
                view.layoutParams = layoutParams
            }
        }
    }
}
