/*
 * Serves two unrelated attach-state jobs from one listener class. The secondary constructors fix
 * switchingField and fill owner and additionalField with a different pair of objects, which each
 * callback casts back according to that mode. Each mode acts in only one of the two callbacks and
 * does nothing in the other.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.app.Activity
import android.os.IBinder
import android.view.View
import androidx.compose.runtime.Recomposer
import androidx.window.layout.adapter.sidecar.SidecarCompat
import java.lang.ref.WeakReference

// Mode 0 registers the sidecar once the view has a window token; mode 1 cancels the recomposer on detach.
internal class AttachStateListener private constructor(
    val switchingField: Int,
    val owner: Any,
    val additionalField: Any
) : View.OnAttachStateChangeListener {

    /**
     * The activity is held weakly, so a waiting listener does not keep it alive; if it is
     * collected before the view attaches, nothing is registered.
     */
    constructor(owner: SidecarCompat, activity: Activity) : this(0, owner, WeakReference(activity))

    constructor(composeView: View, recomposer: Recomposer) : this(1, composeView, recomposer)

    private fun handleAttach(view: View) {}

    override fun onViewAttachedToWindow(view: View) {
        // Mode 0 removes itself on the first attach, so registration is tried only once, even when
        // no token is available yet.
        when (switchingField) {
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                val activity: Activity? = (additionalField as WeakReference<*>).get() as Activity?
                val window = activity?.getWindow()
                val windowToken: IBinder? = window?.getAttributes()?.token
                if (activity != null && windowToken != null) {
                    (owner as SidecarCompat).register(windowToken, activity)
                }
            }

            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (switchingField) {
            0 -> {
            }

            else -> {
                (owner as View).removeOnAttachStateChangeListener(this)
                (additionalField as Recomposer).cancel()
            }
        }
    }
}
