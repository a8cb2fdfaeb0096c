/*
 * Runs one of two jobs on an AndroidComposeView, chosen by mode. Mode 0 drains the view's h list
 * from its last element inside a trace section. Any other mode clears X0 and passes the pending P0
 * event to Y, but only if that event is a hover exit.
 */
package com.bellavia

import android.os.Trace
import androidx.compose.ui.platform.AndroidComposeView

class AndroidOwnerRunnable(
    private val view: AndroidComposeView,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                val composeView = view
                try {
                    // The loop re-reads h on each pass, so actions added by an invoked action also
                    // run before the trace section ends.
                    while (composeView.h.isEmpty().not()) {
                        val action = composeView.h.removeLast()
                        action.invoke()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                view.X0 = false
                val currentEvent = view.P0!!
                if (currentEvent.actionMasked == 10) {
                    view.Y(currentEvent)
                } else {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
        }
    }
}
