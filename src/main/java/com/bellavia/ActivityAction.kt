package com.bellavia

import com.bellavia.ordering.ui.activity.main.MainActivity

/**
 * The main activity's actions handed to its compose content; kind 0 dismisses the result
 * overlay (ComposableContentLambda3 case 17's onDismiss) by clearing the compose view.
 */
class ActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.binding!!.composeView.setContent {}
        }
    }
}
