/*
 * When the animation ends, hides the rewards tracker view through BindingAdapters2.setVisible and
 * then sets its translationY to moveY.
 */
package com.bellavia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.bellavia.BindingAdapters2
import com.bellavia.ordering.ui.view.RewardsTrackerView

class RewardsTrackerAnimationListener(
    private val view: RewardsTrackerView,
    private val moveY: Float
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        BindingAdapters2.setVisible(view, false, null)
        view.translationY = moveY
    }
}
