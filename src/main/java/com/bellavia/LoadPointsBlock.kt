package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ScanFabMainViewModel's points load (init, and again on each refresh): the member's current
 * points balance; a failed load leaves the points as they were.
 */
class LoadPointsBlock(
    val viewModel: ScanFabMainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.getPointsUseCase(Unit)
        if (result is ApiSuccess<*>) {
            val points = (result.data as PointsResponse).currentPointsBalance ?: 0
            viewModel.state.update { it.copy(points = points) }
        }
    }
}
