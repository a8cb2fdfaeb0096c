/*
 * Runs a block either inline or in a Default-dispatcher coroutine, depending on whether the
 * calling thread's Looper is the main one.
 */
package com.bellavia

import android.os.Looper
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class MainThreadRunner {
    companion object {
        @JvmField
        var configured = false
        val dispatcher: CoroutineDispatcher =
            Dispatchers.Default
        /**
         * Sets configured on every call, whichever thread the call comes from.
         */
        fun runOnMainThread(function: () -> Any?) {
            configured = true
            val myLooper: Looper? = Looper.myLooper()
            val mainLooper: Looper? = Looper.getMainLooper()
            // On the main thread the block moves to Dispatchers.Default and this returns before it
            // finishes. On any other thread, including one with no Looper, it runs inline and its
            // result is discarded.
            if (myLooper == mainLooper) {
                (CoroutineScope(dispatcher)).launch { function() }.start()
            } else {
                function()
            }
        }
    }
}
