/*
 * Merges the latest country and fulfilment results into one shared stream through countryChange,
 * emitting only when the merged value differs from the previous one.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn

class CardRepository(
    scope: CoroutineScope,
    countryMapper: CountryMapper,
    fulfilmentFlowProvider: FulfilmentFlowProvider,
    val onFindResult: AnalyticsTracker4
) : FlowUseCase<Unit>() {
    // Combines both sources through a reference to onChangeFindAppContext.
    val contextState =
        (
            combine(
                countryMapper.observe(Unit),
                fulfilmentFlowProvider.observe(Unit),
                { country, fulfilment -> countryChange(country as ApiResult<*>, fulfilment as ApiResult<*>) }
            ).distinctUntilChanged()
        ).shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * The Unit input is ignored. Every collector shares the one eagerly started stream, which
     * replays its last value to late subscribers.
     */
    override fun createFlow(data: Unit): DataFlow<Any?> {
        return contextState
    }
}
