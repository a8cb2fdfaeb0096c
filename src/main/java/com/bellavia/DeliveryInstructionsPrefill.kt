/*
 * Fills promoCode with the delivery address's notes and useRewards with its contactless flag, both
 * read from a fulfilment result.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment

/**
 * FulfilmentUpdateLambda case 0: fills DeliveryInstructionsViewModel's instructions
 * text and contactless flag from each fulfilment result.
 */
class DeliveryInstructionsPrefill(private val viewModel: DeliveryInstructionsViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(resource: Any?) {
        apply(resource as BaseResource)
    }

    fun apply(resource: BaseResource) {
        // A result with no data or no address sets the text to empty and the flag to false.
        viewModel.promoCode.value = (ResponseUtils.dataOrNull(resource) as Fulfilment?)?.deliveryAddress?.notes ?: ""
        viewModel.useRewards.value = (ResponseUtils.dataOrNull(resource) as Fulfilment?)?.deliveryAddress?.contactlessDeliveryEnabled.orFalse()
    }
}
