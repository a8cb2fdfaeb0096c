/*
 * A suspend block whose kind chooses the work. Kind 0 runs HomeErrorObserver while the fragment is
 * resumed, kind 1 collects the event flow into HomeListRefreshCollector, and any other kind runs a
 * kind-1 block while the fragment is started.
 */
package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

class HomeFragmentSuspendLambda2(
    val fragment: HomeFragment,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.repeatOnLifecycle(LifecycleState.RESUMED, HomeErrorObserver(fragment))
            1 -> fragment.eventLazy.value.events.flow.collect(HomeListRefreshCollector(fragment))
            else -> fragment.repeatOnLifecycle(LifecycleState.STARTED, HomeFragmentSuspendLambda2(fragment, 1))
        }
    }
}
