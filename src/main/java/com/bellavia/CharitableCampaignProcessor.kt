/*
 * Adds a charitable donation to the current order and caches the campaign. syncCampaign refreshes
 * the order and posts the campaign id and country code against that order's id. It then saves the
 * returned order and stores the campaign in the charity DAO, and each step runs only if the
 * earlier one succeeded. processCampaign runs that chain once. On failure it hands the error to
 * handleError along with a retry of the same chain, then drops the order value.
 */
package com.bellavia

import com.bellavia.OrderManager

import com.bellavia.data.database.entity.CharitableCampaignEntity
import com.bellavia.data.network.model.charity.AddCharitableCampaignBody
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.order.order.Order

class CharitableCampaignProcessor(
    private val repository: OrderRepository5,
    private val cacheManager: CharityRepository,
    private val orderService: OrderManager
) : BaseUseCase<CharitableCampaign, Any?>(
    orderService
) {
    private suspend fun syncCampaign(campaign: CharitableCampaign): ApiResult<Order> {
        // refreshOrderStatus(false) supplies the order whose id the donation is added to.
        return orderService.refreshOrderStatus(false)
            .flatMap { currentOrder ->
                repository.executeSuspend { repository.apiService.addDonation(
                    currentOrder.orderId,
                    AddCharitableCampaignBody(campaign.campaignId.orEmpty(),
                    campaign.countryCode.orEmpty())
                ) } as ApiResult<Order>
            }
            .onSuccess { order ->
                orderService.saveOrderEntityFromOrder(order)
            }
            .onSuccess {
                // A campaign without an id is not cached, even though the order has already been
                // saved.
                campaign.campaignId?.let {
                    cacheManager.database.getCharitableCampaignDao().insert(
                        CharitableCampaignEntity(it,
                        campaign)
                    )
                }
            }
    }

    override suspend fun execute(params: CharitableCampaign) = processCampaign(params)

    suspend fun processCampaign(campaign: CharitableCampaign) =
        (
            syncCampaign(campaign)
                .recover { error ->
                    handleError(error) {
                        // The retry passed to handleError repeats the whole chain, including the
                        // order refresh.
                        syncCampaign(campaign)
                    }
                }
                .map {}
        )
}
