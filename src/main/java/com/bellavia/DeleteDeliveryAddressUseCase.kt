package com.bellavia

/** Deletes one of the customer's saved delivery addresses by its id. */
class DeleteDeliveryAddressUseCase(
    val profileRepository: ProfileRepository,
) : UseCase<String, ApiResult<*>>() {
    override suspend fun execute(params: String): ApiResult<*> =
        profileRepository.executeSuspend { profileRepository.api.deleteDeliveryAddress(params) }
}
