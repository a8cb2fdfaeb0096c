package com.bellavia.ordering.notifications

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bellavia.GlobalLayoutListener
import com.bellavia.KeyboardVisibility as OrderNameFormatter
import androidx.lifecycle.LifecycleOwner as aj6
import androidx.lifecycle.Lifecycle as oi6
import androidx.lifecycle.DefaultLifecycleObserver as os2

class KeyboardEventListener(
    activity: FragmentActivity,
    private val lifecycle: oi6,
    internal val callback: (Boolean) -> Unit,
) : os2 {

    internal val activity: Activity

    private val layoutListener: GlobalLayoutListener =
        GlobalLayoutListener(this)

    init {
        this.activity = activity

        // Reports the current keyboard state once at construction, before any layout change fires.
        callback(OrderNameFormatter.isKeyboardOpen(activity))

        lifecycle.addObserver(this)
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Removing before adding keeps the layout listener registered exactly once across repeated
     * calls.
     */
    override fun onStart(owner: aj6) {
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Unregisters the layout listener and detaches from the lifecycle, so no callback fires after
     * stop.
     */
    override fun onStop(owner: aj6) {
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        lifecycle.removeObserver(this)
    }
}
