/*
 * Three suspend helpers. updateSelectedTip animates toward the selected value for a positive
 * fraction. At exactly zero it commits target through runner, unless both states already hold it.
 * updateEventHandler forwards to holder.pagerHolder as an AnimationController, and
 * collectProviderUpdates keeps running ProviderUpdate while its scope is active.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as MutableValue

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.coroutineContext

suspend fun updateSelectedTip(
    state: ObservedStateOwner,
    fraction: Float,
    target: kz9
) {
    val progress = fraction
    if (progress > 0.0f) {
        state.animateSelection(progress, (state.selectedState as MutableValue<*>).value)
    }

    // A negative fraction matches neither branch and does nothing; a missing provider also returns
    // early.
    if (fraction == 0.0f) {
        val provider = state.provider ?: return

        if ((state.currentState as MutableValue<*>).value == target && (state.selectedState as MutableValue<*>).value == target) {
            return
        }
        ContinuationRunner.runExclusive<Unit?>(
            state.runner,
            TipSelectionUpdate(state, target, provider, null)
        )
    }
}

suspend fun updateEventHandler(
    holder: LayoutTabHolder,
    targetValue: Float,
    spec: AnimationSpec2
) {
    val handler = holder.pagerHolder as AnimationController
    handler.updateTip(targetValue, spec)
}

suspend fun collectProviderUpdates(
    scope: CoroutineScope2,
    provider: ComposeContentHost
) {
    val duration = AnimationRunner.resolveDuration(scope.coroutineContext)
    while (SuspendRunner2.isActive(scope)) {
        SuspendDispatch.get(coroutineContext).run(ProviderUpdate(provider, duration))
    }
}
