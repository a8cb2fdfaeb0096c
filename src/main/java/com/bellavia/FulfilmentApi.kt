package com.bellavia

/**
 * The fulfilment status pollFulfilment checks, read from the online-ordering status (the status
 * call answers for the whole app, so the country does not change the request): complete once
 * ordering is online, with an error while delivery is offline (the two checks PepperStateLambda
 * case 9 makes on the same status). A failed status call is handed on as it came.
 */
class FulfilmentApi(
    private val onlineOrderingStatus: GetOnlineOrderingStatusUseCase,
) {
    suspend fun execute(country: Country): ApiResult<FulfilmentStatus> =
        when (val result = onlineOrderingStatus.execute(Unit)) {
            is ApiSuccess -> ApiSuccess(
                FulfilmentStatus(
                    isComplete = result.data.isOnline && result.data.isMobileOrderingOnline,
                    hasError = !(result.data.isMobileDeliveryOnline && result.data.deliveryOnline),
                ),
            )
            is Failure -> result
        }
}
