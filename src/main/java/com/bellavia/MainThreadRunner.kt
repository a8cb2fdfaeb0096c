package com.bellavia

import android.os.Looper
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

abstract class MainThreadRunner {
    companion object {
        var posted = false
        val dispatcher: DispatcherHolder =
            DispatcherProvider.defaultSpec
        /**
         * Sets posted on every call, whichever thread the call comes from.
         */
        fun runOnMainThread(function: () -> Unit) {
            posted = true
            val myLooper: Looper? = Looper.myLooper()
            val mainLooper: Looper? = Looper.getMainLooper()
            // On the main looper the function is launched as a coroutine on the dispatcher; on any
            // other thread it runs directly in the caller.
            if (myLooper == mainLooper) {
                (CoroutineScope(dispatcher)).launch(block = ChipotleSuspendLambda2(function, null)).start()
            } else {
                function()
            }
        }
    }
}
