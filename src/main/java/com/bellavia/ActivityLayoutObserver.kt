package com.bellavia

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the activity's layout for the soft keyboard showing or hiding while the given lifecycle
 * runs; onLayout gets true while the keyboard is visible.
 */
class ActivityLayoutObserver(
    val activity: FragmentActivity,
    val lifeCycle: Lifecycle,
    val onLayout: (Boolean) -> Unit,
) : DefaultLifecycleObserver {
    // The last state reported, so a layout pass that does not change it reports nothing.
    var lastState: Boolean = activity.currentLayoutState()
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val state = activity.currentLayoutState()
        if (state != lastState) {
            lastState = state
            onLayout(state)
        }
    }

    init {
        // Reports the current state once immediately, before any layout event arrives.
        onLayout(activity.currentLayoutState())
        lifeCycle.addObserver(this)
        activity.rootView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        activity.rootView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        lifeCycle.removeObserver(this)
    }

    /**
     * Removing first keeps the listener from being attached twice.
     */
    override fun onResume(owner: LifecycleOwner) {
        activity.rootView().viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.rootView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}

private fun FragmentActivity.rootView(): View = window.decorView.rootView

/** True while the soft keyboard (the IME inset) is shown over the activity's window. */
private fun FragmentActivity.currentLayoutState(): Boolean =
    ViewCompat.getRootWindowInsets(rootView())?.isVisible(WindowInsetsCompat.Type.ime()) == true
