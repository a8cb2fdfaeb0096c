/*
 * Runs one of three actions on an AndroidComposeView as a no-argument function, chosen by kind: 0
 * calls processView, 1 handles the event in P0, and any other value calls AndroidComposeView.F.
 */
package com.bellavia

import android.os.SystemClock
import android.view.MotionEvent

import androidx.compose.ui.platform.AndroidComposeView

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ComposeViewAction(
    val view: AndroidComposeView,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {

        // kind is fixed at construction, so each instance always takes the same branch; for
        // example, kind 2 and kind -1 both fall to the else branch.
        return when (kind) {
            0 -> view.processView()
            1 -> {
                val event: MotionEvent? = view.P0
                // With no event, or any other action, nothing is posted and the branch still
                // returns Unit.
                if (event != null) {
                    val actionMasked = event.actionMasked
                    // Only hover move and hover enter events are re-posted.
                    if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                        view.Q0 = SystemClock.uptimeMillis()
                        view.post(view.V0)
                    }
                }
                Unit
            }
            else -> AndroidComposeView.F(view)
        }
    }
}
