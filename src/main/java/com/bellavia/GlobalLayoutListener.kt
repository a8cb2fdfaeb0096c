package com.bellavia

import android.view.ViewTreeObserver
import com.bellavia.ordering.notifications.KeyboardEventListener

/** Reports to [listener]'s callback each time a layout pass shows or hides the soft keyboard. */
class GlobalLayoutListener(private val listener: KeyboardEventListener) : ViewTreeObserver.OnGlobalLayoutListener {
    private var lastOpen: Boolean? = null

    override fun onGlobalLayout() {
        val open = KeyboardVisibility.isKeyboardOpen(listener.activity)
        if (open != lastOpen) {
            lastOpen = open
            listener.callback(open)
        }
    }
}
