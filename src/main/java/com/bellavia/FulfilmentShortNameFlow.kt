package com.bellavia

import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The short name of the stored fulfilment that FulfilmentViewModel2 shows as its title
 * (PepperStateLambda 8): the delivery street for a delivery, else the restaurant's name. Each
 * value is a [ShortName] whose [ShortName.Right] is the name; no stored fulfilment or a failed read
 * gives a null Right, which the caller drops.
 */
class FulfilmentShortNameFlow(
    private val fulfilmentFlowProvider: FulfilmentFlowProvider,
) {
    fun execute(params: Unit): Flow<ShortName> =
        fulfilmentFlowProvider.observe(params).map { result ->
            val fulfilment = (result as? ApiSuccess<*>)?.data as Fulfilment?
            ShortName(
                fulfilment?.let {
                    if (FulfilmentUtils.isDeliveryFulfilment(it)) it.deliveryAddress?.streetAddress1
                    else it.restaurant.restaurantName
                }
            )
        }

    /** An Either-like value: [Right] holds the name when there is one. */
    class ShortName(val Right: String?)
}
