/*
 * Collects a flow while the host fragment's view lifecycle is at least the given state and passes
 * variant with each value to fragment.onSubscriptionState. repeatOnLifecycle cancels collection
 * when the lifecycle drops below that state, starts it again when the state is reached again, and
 * returns only once the lifecycle is destroyed.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow as DataFlow

class SubscriptionCollector(
    private val hostFragment: SubscriptionFragment,
    private val lifecycleState: LifecycleState,
    private val dataFlow: DataFlow<Any?>,
    completion: Continuation<*>?,
    private val fragment: SubscriptionFragment,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = this.hostFragment.viewLifecycleOwner
        viewLifecycleOwner.repeatOnLifecycle(this.lifecycleState) {
            dataFlow.collect { fragment.onSubscriptionState(variant, it) }
        }
    }
}
