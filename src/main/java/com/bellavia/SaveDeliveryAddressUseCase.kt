package com.bellavia

import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody

/**
 * Saves the delivery form's address as a new customer delivery address; the result holds the
 * saved DeliveryAddress (DeliveryFormViewModel reads its addressId).
 */
class SaveDeliveryAddressUseCase(
    val profileRepository: ProfileRepository,
) : UseCase<DeliveryFormState, ApiResult<*>>() {
    override suspend fun execute(params: DeliveryFormState): ApiResult<*> {
        val body = AddEditDeliveryAddressBody(
            null,
            params.city,
            params.companyName,
            params.countryCode,
            params.customerName,
            if (params.nickName.length > 0) params.nickName else params.otherNickName,
            null,
            params.phoneNumber,
            params.zip,
            params.selectedState,
            params.address,
            params.aptOrSuite,
            null
        )
        return profileRepository.executeSuspend { profileRepository.api.addDeliveryAddress(body) }
    }
}
