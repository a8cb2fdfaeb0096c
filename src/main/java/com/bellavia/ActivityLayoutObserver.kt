package com.bellavia

import androidx.fragment.app.FragmentActivity

class ActivityLayoutObserver(
    val activity: FragmentActivity,
    val lifeCycle: uk8,
    val onLayout: (LayoutTransition?) -> Unit,
) : x94 {
    val layoutListener: LayoutChangeListener = LayoutChangeListener(this)

    init {
        // Reports the current state once immediately, before any layout event arrives.
        onLayout(activity.currentLayoutState())
        lifeCycle.a(this)
        activity.rootView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop(owner: jl8) {
        activity.rootView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        lifeCycle.c(this)
    }

    /**
     * Removing first keeps the listener from being attached twice.
     */
    override fun w(owner: jl8) {
        activity.rootView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.rootView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
