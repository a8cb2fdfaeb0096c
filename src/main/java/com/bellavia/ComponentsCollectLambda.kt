/*
 * Each time the fragment's view lifecycle reaches the given state, starts a new ComponentsLoader
 * for flow, target and stateKey, and cancels it when the lifecycle falls below that state, until
 * the lifecycle is destroyed.
 */
package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow as DataFlow

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun CoroutineScope.collectComponents(
    fragment: ComponentsFragment,
    state: LifecycleState,
    flow: DataFlow<Any?>,
    target: ComponentsFragment,
    stateKey: Int
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(state) { ComponentsLoader(stateKey, flow, target).load() }
}
