package com.bellavia

import com.bellavia.ProfileRepository as CrashReporter
import com.bellavia.ApiResult as Result
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress as Offer

class OfferLookupUseCase(
    private val lookupRepository: CrashReporter,
) : UseCase<String, Result<Offer>>() {

    /**
     * Passes the code unchanged and wraps the lookup in a Result.
     */
    override suspend fun execute(code: String): Result<Offer> {
        return lookupRepository.executeSuspend { lookupRepository.api.getDeliveryAddresses().firstOrNull { it.addressId == code } } as Result<Offer>
    }
}
