package com.bellavia

import com.bellavia.AnalyticsTracker4
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import com.bellavia.FulfilmentRepository

/**
 * Shares a flow built on the fulfilment table.
 */
class FulfilmentFlowProvider(
    scope: CoroutineScope,
    repository: FulfilmentRepository,
    tracker: AnalyticsTracker2,
    achievements: AnalyticsTracker4,
) : FlowUseCase<Unit>() {
    val fulfilmentFlow: SharedFlow<Any?>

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
    override fun createFlow(data: Unit): SharedFlow<Any?> = fulfilmentFlow
}
