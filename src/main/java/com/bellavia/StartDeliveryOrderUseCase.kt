package com.bellavia

/**
 * Starts a delivery order: the selected restaurant and delivery address become the stored
 * fulfilment (DeliveryFormViewModel.selectRestaurant and its restart after an address edit).
 */
class StartDeliveryOrderUseCase(
    val fulfilmentRepository: FulfilmentRepository,
) : UseCase<DeliveryRestaurantSelection, ApiResult<*>>() {
    override suspend fun execute(params: DeliveryRestaurantSelection): ApiResult<*> =
        fulfilmentRepository.executeSuspend {
            fulfilmentRepository.saveFulfilment(params.restaurant!!, params.deliveryAddress)
        }
}
