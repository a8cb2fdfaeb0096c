package com.bellavia

import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored fulfilment (null when none is stored or it could not be read), each time the
 * fulfilment table's shared flow (FulfilmentFlowProvider) emits.
 */
class GetFulfilmentFlowUseCase(
    val fulfilmentFlowProvider: FulfilmentFlowProvider,
) {
    operator fun invoke(params: Unit = Unit): Flow<Fulfilment?> =
        fulfilmentFlowProvider.observe(params).map { ResponseUtils.dataOrNull(it) as Fulfilment? }
}
