/*
 * Finishes a restaurant election. It may apply a fetched fulfilment, then always clears delivery
 * state, sends the dialog result and dismisses navigation.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment

class RestaurantElectionLambda(private val owner: AddressViewModel) {
    suspend fun invoke() {
        val channel = owner.state
        val country = owner.eligibilityUseCase.run(Unit)
        val value = unwrap(country)
        // A null unwrapped eligibility result falls back to the default country and counts as not
        // eligible.
        val result = value?.country() ?: AddressFormatter.defaultCountry
        val result2 = orFalse(value?.isEligible())
        val fulfilmentState = channel.value.userInfoState
        // Re-elect only when allowed, eligible and the stored eligibility differs
        val select = fulfilmentState.allowed && result2 && fulfilmentState.matched != result2
        if (select) {
            val ps = owner.fulfilmentUseCase.run(Unit)
            // A failed fetch skips applying the fulfilment, but the cleanup below still runs.
            if (ps is ApiSuccess<*>) {
                val hl = ps.data as Fulfilment
                owner.applyFulfilment(result, hl.restaurant, hl.deliveryAddress)
            }
        }
        owner.resetDeliveryState()
        // Each reassignment reads the latest state, so the three clears stack.
        channel.value = channel.value.withPotentialDelivery(null)
        channel.value = channel.value.withPeekRestaurant(null)
        channel.value = ElectionState.withDeliveryAddress(channel.value, null, false, null, null, 14)
        owner.dialogChannel.send(mapOf("result_restaurant_elected" to true))
        owner.getNavController().dismiss()
    }
}
