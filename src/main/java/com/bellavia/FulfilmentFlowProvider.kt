package com.bellavia

import com.bellavia.AnalyticsTracker4 as AchievementManager
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.SharedFlow as SharedDataFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import com.bellavia.FulfilmentRepository as DeliveryAddressRepository2

/**
 * Shares a flow built on the fulfilment table.
 */
class FulfilmentFlowProvider(
    scope: CoroutineScope2,
    repository: DeliveryAddressRepository2,
    tracker: AnalyticsTracker2,
    achievements: AchievementManager,
) : FlowUseCase<Unit>() {
    val fulfilmentFlow: SharedDataFlow<Any?>

    init {
        val dao = repository.database.getFulfilmentDao()
        // The flow re-queries whenever the fulfilment table changes.
        val tableFlow = createFlow(dao.database, false, arrayOf("fulfilment"), FulfilmentReadQuery())
        val source = OrderHistoryFlow(tableFlow, 1)
        // Shared eagerly with a replay of one, so collectors get the latest value at once even
        // before any of them subscribe.
        fulfilmentFlow =
            // Each stored fulfilment (or null) is a success; a read that throws ends the flow with
            // a failure carrying the exception.
            source.map { ApiSuccess(it) as ApiResult<*> }.catch { emit(Failure(UnexpectedError(it))) }.shareIn(
                scope,
                SharingStarted.Eagerly,
                1,
            )
    }

    /**
     * Every input gets the same shared flow, so no new query is started per collector.
     */
    override fun createFlow(data: Unit): SharedDataFlow<Any?> = fulfilmentFlow
}
