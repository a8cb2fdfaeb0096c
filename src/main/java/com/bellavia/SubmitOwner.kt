package com.bellavia

/**
 * Registers the device's push id with the signed-in customer (SignInCoordinator's userLookup,
 * FactoryDispatcher index 15); the call's outcome is the ApiResult of the request.
 */
class SubmitOwner(
    private val profileRepository: ProfileRepository,
) : UseCase<String, ApiResult<*>>() {

    override suspend fun execute(params: String): ApiResult<*> =
        profileRepository.executeSuspend { profileRepository.profileApi.value.registerDevice(params) }
}
