package com.bellavia

import com.bellavia.FavoriteSyncResponse as OrderCountResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The order history use case that ViewModelInitializer2 (ClaimViewModel), ViewModelCreator and
 * ViewModelFactory5 hand to their view models. [fetch] gives the order count result of
 * OrderCountSuspendLambda (the restaurant of the stored fulfilment, the saved one or the last
 * ordered one; a null count when there is none), which RewardsViewModel4's state reads. The
 * source comes from Koin, as in CartRepository. SuspendListFilter's checker (execute) is another
 * role under this name.
 */
class OrderHistoryUseCase : KoinComponent {
    private val orderSource: OrderCountSuspendLambda by inject()

    suspend fun fetch(params: Unit): OrderCountResult =
        ResponseUtils.valueOrNull(orderSource.execute(params)) as OrderCountResult? ?: OrderCountResult(null)
}
