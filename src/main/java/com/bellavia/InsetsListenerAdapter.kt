/*
 * Adapts a view-and-insets callback into an InsetsInterceptor and can also add it to the shared
 * ListenerRegistry.
 */
package com.bellavia

import android.view.View

class InsetsListenerAdapter(private val callback: (View, chg) -> Any?) :
    InsetsInterceptor {
    fun registerListener() {
        synchronized(ListenerRegistry.lock) {
            ListenerRegistry.listeners = ListenerRegistry.listeners + callback
        }
    }

    override fun onApplyWindowInsets(view: View, insets: chg): chg {
       // Throws ClassCastException if callback returns a value that is not a chg.
       return callback(view, insets) as chg
    }

}
