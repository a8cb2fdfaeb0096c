/*
 * Checks whether the latest stored order may have the signed-in customer's token attached and, if
 * so, sends it and refreshes order details.
 */
package com.bellavia

import com.bellavia.OrderManager

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.common.CustomerJwtBody

class OrderTokenChecker(
    val service: OrderManager,
    val repository: OrderRepository5,
) : UseCase<String, BaseResource>() {

    override suspend fun execute(bearerToken: String): BaseResource {
        return checkEntityEligibility(bearerToken)
    }

    /**
     * Outcomes in order: no stored order or a group-order participant gives Failure(NoDataError);
     * an order not in progress gives the not-eligible failure; otherwise the submit result, with
     * null mapped to Failure(NoDataError).
     */
    suspend fun checkEntityEligibility(bearerToken: String): BaseResource {
        val orderEntity: OrderEntity? = repository.getLatestOrderEntity()
        if (orderEntity == null) return Failure(NoDataError)
        return (if (orderEntity.isGroupOrderParticipant) Failure(NoDataError) else if (!OrderManager.isInProgress(
                orderEntity
            )
        ) (
            ResponseUtils.failure(
                FlowUtils.notEligible
            )
        ) else submitWithBearerToken(
            orderEntity,
            bearerToken
        )) ?: Failure(NoDataError)
    }

    suspend fun submitWithBearerToken(
        latestOrderEntity: OrderEntity, bearerToken: String
    ): BaseResource? {

        // replace removes every "Bearer " occurrence, so both a raw token and a prefixed header
        // send the bare token.
        val baseResult = repository.executeSuspend {
            // The signed-in customer's token is set on the order (SubmitDonationAction's call too).
            repository.apiService.setCustomer(
                latestOrderEntity.order.orderId,
                CustomerJwtBody(bearerToken.replace("Bearer ", "")),
            )
        }

        when (baseResult) {
            is ApiSuccess<*> -> {
                // Only a successful call refreshes order details; a Failure is returned as is.
                service.refreshOrderDetails()
            }

            is Failure -> Unit
        }
        return baseResult
    }
}
