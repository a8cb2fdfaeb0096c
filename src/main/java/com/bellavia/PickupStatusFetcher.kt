package com.bellavia

/**
 * Built only by AppModule's definition of this type. ArrivalViewModel's GetKitchenStatusUseCase:
 * a pickup order's kitchen status and its position among the pickup steps.
 * (A decompiled continuation of it, StepContinuation4, which nothing calls, names a suspend method.)
 */
class PickupStatusFetcher(
    val pickupStatusRepository: PickupStatusRepository
) : UseCase<String, ApiResult<KitchenStatusResult>>() {
    override suspend fun execute(params: String): ApiResult<KitchenStatusResult> =
        when (val result = pickupStatusRepository.getPickupStatus(params)) {
            is ApiSuccess -> ApiSuccess(KitchenStatusResult(result.data.status, result.data.status.value))
            is Failure -> result
        }
}
