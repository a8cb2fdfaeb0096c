/*
 * Links a modifier node to a holder shared per view: attaching fetches and attaches the holder,
 * then refreshes insets from styleProvider; detaching lowers the holder's count and clears the
 * view's callbacks at zero.
 */
package com.bellavia

import android.view.View
import androidx.core.view.ViewCompat

class AttachedComposeView(insetsSource: InsetsSource) : ModifierNode(insetsSource) {

    lateinit var styleProvider: (ThemeCache?) -> InsetsSource
    var viewHolder: ThemeCache? = null

    override fun onAttach() {
        val view = CoreQualifiers.currentView(this)
        val holder = ThemeAccessor.forView(view)
        holder.attach(view)
        val newInsets = styleProvider(holder)
        // Invalidation runs only when the provider's insets differ, so equal insets cause no extra
        // work.
        if (newInsets != insets) {
            insets = newInsets
            invalidateInsets()
        }
        // Kept for onDetach; while it is null, detaching leaves the count untouched.
        viewHolder = holder
        super.onAttach()
    }

    override fun onDetach() {
        val view: View = CoreQualifiers.currentView(this)
        viewHolder?.let { viewHolder ->
            viewHolder.accessorCount = viewHolder.accessorCount - 1
            // Only the last detached user removes the view's callbacks.
            if (viewHolder.accessorCount == 0) {
                ViewInsetsHelper.setCallback(view, null)
                ViewCompat.p(view, null)

                view.removeOnAttachStateChangeListener(viewHolder.attachListener)
            }
        }
        super.onDetach()
    }
}
