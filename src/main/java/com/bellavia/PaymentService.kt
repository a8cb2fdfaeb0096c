package com.bellavia

import com.bellavia.data.network.model.customer.Profile

class PaymentService(val profileSource: LocationRepository2) : SuspendFunction2(), ProfileLoader {

    /**
     * A missing profile becomes an ApiError with NO_PROFILE instead of a null result.
     */
    suspend fun loadProfile(unit: Unit): Any =
        profileSource.getProfile()?.let { profile ->
            CoroutineUtils.success(profile as Profile?)
        } ?: ApiError(ReadyGate.NO_PROFILE)

    override suspend fun invoke(unit: Unit): Any = loadProfile(unit)
}
