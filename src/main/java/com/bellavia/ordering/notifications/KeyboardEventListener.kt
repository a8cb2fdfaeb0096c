/*
 * Reports soft keyboard visibility to callback. It reports once at construction with the current
 * state, then through a layout listener on the activity's content view while the lifecycle is
 * started.
 */
package com.bellavia.ordering.notifications

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bellavia.GlobalLayoutListener
import com.bellavia.KeyboardVisibility
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.DefaultLifecycleObserver

class KeyboardEventListener(
    activity: FragmentActivity,
    private val lifecycle: Lifecycle,
    internal val callback: (Boolean) -> Unit,
) : DefaultLifecycleObserver {

    internal val activity: Activity

    private val layoutListener: GlobalLayoutListener =
        GlobalLayoutListener(this)

    init {
        this.activity = activity

        callback(KeyboardVisibility.isKeyboardOpen(activity))

        lifecycle.addObserver(this)
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Removing before adding stops this step from registering the listener a second time when
        // the lifecycle starts again.
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        activity.findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // The lifecycle observer is dropped as well, so after the first stop no later onStart adds
        // the listener back.
        lifecycle.removeObserver(this)
    }
}
