/*
 * Looks for a delivery address from the profile API whose addressId equals the given code, with
 * the call wrapped by the repository's executeSuspend.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.ApiResult
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress

class OfferLookupUseCase(
    private val lookupRepository: ProfileRepository,
) : UseCase<String, ApiResult<DeliveryAddress>>() {

    /**
     * Passes the code unchanged and wraps the lookup in a ApiResult.
     */
    override suspend fun execute(code: String): ApiResult<DeliveryAddress> {
        // If no address matches, firstOrNull yields null.
        return lookupRepository.executeSuspend { lookupRepository.api.getDeliveryAddresses().firstOrNull { it.addressId == code } } as ApiResult<DeliveryAddress>
    }
}
