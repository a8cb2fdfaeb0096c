package com.bellavia

import com.bellavia.CardRepository

import kotlinx.coroutines.flow.first

/**
 * The app's current country context, once: the latest result that CardRepository works out
 * from the profile and fulfilment countries (AppContextFlowUseCase streams the same).
 */
class AppContextUseCase(
    val findAppContextHolder: CardRepository,
) : UseCase<Unit, ApiResult<AppContext>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Unit): ApiResult<AppContext> =
        findAppContextHolder.observe(params).first() as ApiResult<AppContext>
}
