package com.bellavia

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView

/**
 * Drives [motionLayout]'s transition [transitionId] by this scroll view's scroll (FeedbackFragment's
 * header): at the top the transition is at its start, scrolled to the bottom it is at its end.
 */
fun NestedScrollView.bindTransition(motionLayout: MotionLayout, transitionId: Int) {
    motionLayout.setTransition(transitionId)
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
        val range = (view.getChildAt(0)?.height ?: 0) - view.height
        motionLayout.progress = if (range > 0) (scrollY.toFloat() / range).coerceIn(0f, 1f) else 0f
    })
}
