/*
 * Holds one shared coroutine scope together with atomic started and stopped flags and a state
 * awaiter. The companion builds the single instance once, on a scope made from a background
 * dispatcher, a scope handle and an exception handler.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

class AppScopeHolder(val scope: CoroutineScopeHandle, mainDispatcher: MainDispatcher, lifecycleOwner: LifecycleSource,
                     extra: HolderExtra
) {

    /**
     * Both flags start false and are atomic, so any thread can read or set them without extra
     * locking.
     */
    private val started = AtomicBoolean(false)

    private val stopped = AtomicBoolean(false)

    val state: Awaiter = FlowUtils.create()

    companion object {

        // The three context elements are joined with + into one context, which
        // SuspendRunner2.create turns into the holder's scope.
        val instance: AppScopeHolder = run {
            val coroutineExceptionHandler = ExceptionHandler(ContextKey, 1)
            DefaultsHolder.defaultSpec
            AppScopeHolder(SuspendRunner2.create(
                BackgroundDispatcher + Types.scopeHandle() + coroutineExceptionHandler
            ), Dispatchers.Main, Telemetry, HolderExtra()
            )
        }
    }

}
