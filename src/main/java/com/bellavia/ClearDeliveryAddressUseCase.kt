package com.bellavia

/**
 * Takes the delivery address off the stored fulfilment, keeping its restaurant
 * (DeliveryFormViewModel.clearDeliveryAddress).
 */
class ClearDeliveryAddressUseCase(
    val fulfilmentRepository: FulfilmentRepository,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> =
        fulfilmentRepository.executeSuspend {
            val fulfilment = fulfilmentRepository.getFulfilment()
            if (fulfilment != null) {
                fulfilmentRepository.saveFulfilment(fulfilment.restaurant, null)
            }
        }
}
