package com.bellavia

import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody

/**
 * Saves an edited delivery address of the signed-in customer on the customer service (the PUT the
 * legacy CustomerService.updateDeliveryAddress sends). Success carries Unit; a failure is passed on.
 */
class UpdateDeliveryAddressUseCase(
    val profileRepository: ProfileRepository,
) : UseCase<AddEditDeliveryAddressBody, ApiResult<*>>() {
    override suspend fun execute(params: AddEditDeliveryAddressBody): ApiResult<*> =
        profileRepository.executeSuspend { profileRepository.api.updateDeliveryAddress(params) }
}
