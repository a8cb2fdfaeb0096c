package com.bellavia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * The rewards cards' view helpers: how far the points are toward a goal, and a card growing or
 * shrinking to a height.
 */

/** [current] as a percentage of [total], from 0 to 100; 0 when there is no total. */
fun progressPercent(total: Int, current: Int): Int =
    if (total <= 0) 0 else (current.toLong() * 100 / total).toInt().coerceIn(0, 100)

/**
 * Animates the view's layout height from its present height to [targetHeight]; [onStart] runs when
 * the animation starts and [onEnd] when it ends.
 */
fun animateHeight(view: View, targetHeight: Int, onStart: () -> Any?, onEnd: () -> Any?) {
    ValueAnimator.ofInt(view.height, targetHeight).apply {
        addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                onStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        start()
    }
}
