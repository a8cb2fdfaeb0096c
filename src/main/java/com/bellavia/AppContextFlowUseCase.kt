package com.bellavia

import com.bellavia.CardRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * The app's current country context as a stream: each context that CardRepository works out
 * from the profile and fulfilment countries, skipping failed results and repeats. Callers collect
 * it through observe(Unit) or invoke.
 */
class AppContextFlowUseCase(
    val findAppContextHolder: CardRepository,
) {
    fun observe(params: Unit): Flow<AppContext> =
        findAppContextHolder.observe(params)
            .mapNotNull { ResponseUtils.dataOrNull(it) as AppContext? }
            .distinctUntilChanged()

    operator fun invoke(params: Unit = Unit): Flow<AppContext> = observe(params)
}
