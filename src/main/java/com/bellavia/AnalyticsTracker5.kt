package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.ChipotleUHub
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The campus hub's source for the landing screen (ChipotleULandingViewModel's `analytics`):
 * [load] fetches the customer's hub from the loyalty API and emits the ApiResult into [events],
 * which the screen collects on [dispatcher].
 */
class AnalyticsTracker5(
    val loyaltyApi: LoyaltyApi,
    val dispatcher: CoroutineDispatcher,
) {
    val tracker: AnalyticsTracker5 get() = this

    private val results = MutableSharedFlow<ApiResult<ChipotleUHub>>(replay = 1)
    val events: Flow<ApiResult<ChipotleUHub>> = results

    suspend fun load() {
        val hub = runCatching { loyaltyApi.getChipotleUHub() }
        results.emit(hub.fold({ ApiSuccess(it) }, { Failure(UnexpectedError(it)) }))
    }
}
