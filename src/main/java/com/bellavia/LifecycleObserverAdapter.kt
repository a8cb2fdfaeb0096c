package com.bellavia

import android.os.Handler
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.onStart

/**
 * One adapter for several observer kinds, chosen by mode: 0 full observer with fallback, 1
 * fragment holder, 2 handler callback, 3 saved-state start, 4 annotated callbacks.
 */
class LifecycleObserverAdapter(
    private val mode: Int,
    private val container: Any?,
    private val extra: Any?
) : LifecycleObserver {

    constructor( defaultLifecycleObserver: FullLifecycleObserver, fallback: LifecycleObserver?
    ) : this(mode = 0, container = defaultLifecycleObserver, extra = fallback)

    constructor(
        adapter: FragmentStateAdapter,
        holder: FragmentViewHolder
    ) : this(mode = 1, container = holder, extra = adapter)

    /**
     * Reuses cached callback info for the class, building it only on a cache miss.
     */
    constructor(target: AnnotatedLifecycleObserver) : this(
        mode = 4,
        container = target,
        extra = ClassesInfoCache.DEFAULT.let { cache ->
            cache.callbackMap[target.javaClass] ?: cache.createInfo(target.javaClass, null)
        }
    )

    override fun onStateChanged(owner: LifecycleOwner, event: LifecycleEvent) {
        when (mode) {
            0 -> {
                val fullObserver = container as FullLifecycleObserver
                when (event) {
                    LifecycleEvent.ON_CREATE -> fullObserver.onCreate(owner)
                    LifecycleEvent.ON_START -> fullObserver.onStart(owner)
                    LifecycleEvent.ON_RESUME -> fullObserver.onResume(owner)
                    LifecycleEvent.ON_PAUSE -> fullObserver.onPause(owner)
                    LifecycleEvent.ON_STOP -> fullObserver.onStop(owner)
                    LifecycleEvent.ON_DESTROY -> fullObserver.onDestroy(owner)
                    // ON_ANY is a wildcard, never a real dispatched event, so receiving it is
                    // treated as an error.
                    LifecycleEvent.ON_ANY -> throw IllegalArgumentException(
                        "ON_ANY must not been send by anybody"
                    )
                }
                (extra as LifecycleObserver?)?.onStateChanged(owner, event)
            }

            1 -> {
                val holder = container as FragmentViewHolder
                val adapter = extra as FragmentStateAdapter
                // While transactions are delayed the observer stays registered and retries on the
                // next event.
                if (adapter.shouldDelayFragmentTransactions()) return
                // Unregistered before placing so the fragment is placed at most once.
                owner.lifecycle.removeObserver(this)
                if ((holder.itemView as FrameLayout).isAttachedToWindow) {
                    adapter.placeFragmentInViewHolder(holder)
                    return
                }
                return
            }

            2 -> {
                // Pending callbacks are dropped only on destroy, then the observer detaches
                // itself.
                if (event != LifecycleEvent.ON_DESTROY) return
                (container as Handler).removeCallbacks(extra as Runnable)
                owner.lifecycle.removeObserver(this)
                return
            }

            3 -> {
                // Runs once at start, then detaches so the registry is notified a single time.
                if (event != LifecycleEvent.ON_START) return
                (container as Lifecycle).removeObserver(this)
                (extra as SavedStateRegistry).onOwnerStarted()
                return
            }

            else -> {
                val callbackInfo = extra as CallbackInfo
                val mappings = callbackInfo.handlerToEvent
                CallbackInfo.invokeCallbacks(mappings[event], owner, event, container)
                // Wildcard handlers run after the handlers for the specific event.
                CallbackInfo.invokeCallbacks(mappings[LifecycleEvent.ON_ANY], owner, event, container)
            }
        }
    }

}
