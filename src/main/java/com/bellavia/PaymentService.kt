package com.bellavia

import com.bellavia.data.network.model.customer.Profile

class PaymentService(val profileSource: LocationRepository2) : ProfileLoader {

    /**
     * A missing profile becomes a Failure (NoDataError) instead of a null result.
     */
    suspend fun loadProfile(unit: Unit): Any =
        profileSource.getProfile()?.let { profile ->
            ApiSuccess(profile as Profile?)
        } ?: Failure(NoDataError)

    override suspend fun invoke(unit: Unit): Any = loadProfile(unit)
}
