package com.bellavia

/**
 * The delivery address of a guest's order. A guest has no saved addresses, so it is the one
 * stored with the current fulfilment.
 */
class GetGuestDeliveryAddressUseCase(
    val fulfilmentRepository: FulfilmentRepository,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> =
        fulfilmentRepository.executeSuspend { fulfilmentRepository.getFulfilment()?.deliveryAddress }
}
