package com.bellavia

import android.view.View

/**
 * The click callback a binding hands its view: each click goes to the binding's
 * [ViewReadyListener.onViewReady] with the clicked view.
 */
class ViewReadyClickListener(private val listener: ViewReadyListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onViewReady(view)
    }
}
