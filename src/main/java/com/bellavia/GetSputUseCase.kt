package com.bellavia

import com.bellavia.ModelHolder

/** The restaurant and the number of items the pickup times are asked for. */
data class SputRequest(val restaurantNumber: Int, val itemCount: Int)

/** A restaurant's smart pickup times (SPUT) for an order of this many items, from the SPUT service. */
class GetSputUseCase(
    private val sputRepository: ModelHolder,
) : UseCase<SputRequest, ApiResult<List<String>>>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: SputRequest): ApiResult<List<String>> =
        sputRepository.executeSuspend {
            sputRepository.model.getPickupTimes(params.restaurantNumber, params.itemCount)
        } as ApiResult<List<String>>
}
