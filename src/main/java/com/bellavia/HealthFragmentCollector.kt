/*
 * Runs a CollectorLambda built from the flow, the result fragment and the variant on the
 * fragment's view lifecycle, restarting it each time that lifecycle reaches state and cancelling
 * it below.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.developer.health.HealthFragment
import kotlinx.coroutines.flow.Flow

internal suspend fun collectHealthFragment(
    fragment: HealthFragment,
    state: LifecycleState,
    dataFlow: Flow<Any?>,
    resultFragment: HealthFragment,
    variant: Int,
) {
    val suspendLambda = CollectorLambda(
        dataFlow,
        null,
        resultFragment,
        variant,
    )

    fragment.viewLifecycleOwner.repeatOnLifecycle(state, suspendLambda)
}
