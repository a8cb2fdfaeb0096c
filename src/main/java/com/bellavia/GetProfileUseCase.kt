package com.bellavia

/**
 * Asks the profile service for the signed-in customer's profile: a success carrying the Profile,
 * or the typed error of the failed call.
 */
class GetProfileUseCase(
    val profileRepository: ProfileRepository,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> =
        profileRepository.executeSuspend { profileRepository.api.getProfile() }
}
