package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

import com.bellavia.data.database.entity.OrderEntity

class OrderTokenChecker(
    val service: OrderSyncManager,
    val repository: OrderRepository5,
) : UseCase<String, BaseResource>() {

    override suspend fun execute(bearerToken: String): BaseResource {
        return checkEntityEligibility(bearerToken)
    }

    suspend fun checkEntityEligibility(bearerToken: String): BaseResource {
        val orderEntity: OrderEntity? = repository.getLatestOrderEntity()
        // No stored order, or a group-order participant, gives a plain error before any network
        // call.
        if (orderEntity == null) return ErrorState.of(Unit)
        return (if (orderEntity.isGroupOrderParticipant) ErrorState.of(Unit) else if (!OrderSyncManager.isEligible(
                orderEntity
            )
        ) GeneralUtils.asResource(
            GeneralUtils.errorResult(
                FlowUtils.notEligible
            )
        ) else submitWithBearerToken(
            orderEntity,
            bearerToken
        )) ?: ErrorState.of(Unit)
    }

    suspend fun submitWithBearerToken(
        latestOrderEntity: OrderEntity, bearerToken: String
    ): BaseResource? {

        // The "Bearer " prefix is stripped because the call expects the raw token.
        val baseResult = repository.executeCall(
            ApiCallLambda(
                repository,
                latestOrderEntity.order.orderId,
                bearerToken.replace("Bearer ", ""),
                null,
                8,
            )
        )

        when (baseResult) {
            is ApiSuccess<*> -> {
                // Only a successful call notifies the sync manager; errors pass through unchanged.
                service.onOrderSubmitted()
            }

            is Failure -> Unit
        }
        return GeneralUtils.asResource(baseResult)
    }
}
