/*
 * Runs one refresh load for a cart refresher and records, in a shared boolean ref, what the store
 * returns for its outcome. The store supplies the context, the loader loads with REFRESH, and the
 * result goes back to the store as action 11 or 12.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import androidx.paging.LoadType

internal class RefreshFlagCoroutine(
    private val refresher: CartRefresher,
    private val result: Ref.BooleanRef,
) {
    suspend fun run() {
        val resultState = refresher.store
            .withState(RefreshStateSelectors.contextSelector) as ContextElement?
            ?: return
        val outcome = refresher.dataLoader.load(LoadType.REFRESH, resultState)
        val success = if (outcome is ApiSuccess<*>) {
            refresher.store.withState(ValueAction(outcome, 11))
        } else {
            // Any outcome that is neither ApiSuccess nor Failure throws here.
            if (outcome !is Failure) throw NoWhenBranchMatchedException()
            refresher.store.withState(ValueAction(outcome, 12))
        }
        result.element = success as Boolean
    }
}
