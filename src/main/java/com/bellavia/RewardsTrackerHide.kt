package com.bellavia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bellavia.ordering.ui.view.RewardsTrackerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * RewardsTrackerView's hide (kind 29 of CardsLoadCommand; the tracker is its only
 * caller). The tracker waits 5000 ms before it starts to hide; the starting translation is kept so
 * the fade-out listener can restore it after the view has slid 50 px down and faded out over
 * 650 ms.
 */
fun hideRewardsTracker(r: RewardsTrackerView): suspend CoroutineScope.() -> Unit = {
    delay(5000L)
    val originalY = r.translationY
    val distance = 50F
    r.animate()
        .translationYBy(distance)
        .alpha(0F)
        .setDuration(650L)
        .setListener(FadeOutListener(r, originalY))
}

/** At the end of the fade-out the view is gone and back at its starting translation (bindState shows it again). */
class FadeOutListener(private val view: View, private val originalY: Float) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        view.translationY = originalY
    }
}
