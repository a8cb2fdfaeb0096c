package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment
import kotlinx.coroutines.CoroutineScope as LaunchScope

/**
 * Lambda for Top level menu fragment.
 *
 * Type 0 collects the event hub's flow into the fragment; any other type
 * runs type 0 each time the fragment reaches [LifecycleState.STARTED].
 */
class TopLevelMenuLambda(private val type: Int, private val fragment: TopLevelMenuFragment) :
    suspend (LaunchScope) -> Unit {
    /**
     * A non-zero type wraps a type-0 lambda, so collection restarts on each STARTED and stops when
     * the fragment drops below it.
     */
    override suspend fun invoke(scope: LaunchScope) {
        when (type) {
            // Every event from the hub is handed to one FragmentCollector tagged 29; collect
            // suspends until the flow ends or the scope is cancelled.
            0 -> fragment.eventHub.value.events.flow.collect(FragmentCollector(fragment, 29))
            else -> LifecycleHelpers.repeatOnLifecycle(
                fragment,
                LifecycleState.STARTED,
                TopLevelMenuLambda(0, fragment)
            )
        }
    }
}
