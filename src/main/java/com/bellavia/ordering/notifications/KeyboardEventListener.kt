package com.bellavia.ordering.notifications

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bellavia.GlobalLayoutListener
import com.bellavia.OrderNameFormatter
import com.bellavia.aj6
import com.bellavia.oi6
import com.bellavia.os2

class KeyboardEventListener(
    activity: FragmentActivity,
    private val lifecycle: oi6,
    private val callback: (Boolean) -> Unit,
) : os2 {

    private val activity: Activity

    private val layoutListener: GlobalLayoutListener =
        GlobalLayoutListener(this)

    init {
        this.activity = activity

        // Reports the current keyboard state once at construction, before any layout change fires.
        callback(OrderNameFormatter.isKeyboardOpen(activity))

        lifecycle.a(this)
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Removing before adding keeps the layout listener registered exactly once across repeated
     * calls.
     */
    override fun b0(owner: aj6) {
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Unregisters the layout listener and detaches from the lifecycle, so no callback fires after
     * stop.
     */
    override fun onStop(owner: aj6) {
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        lifecycle.c(this)
    }
}
